package com.zalrobex.albumart.grabber.net

import com.zalrobex.albumart.di.scope.ApplicationScope
import com.zalrobex.albumart.grabber.net.coverarchive.api.CoverArchiveApi
import com.zalrobex.albumart.grabber.net.coverarchive.model.CoverArchiveResponse
import com.zalrobex.albumart.grabber.net.lastfm.api.LastfmApi
import com.zalrobex.albumart.grabber.net.lastfm.model.ImageSizes
import com.zalrobex.albumart.grabber.net.matching.MatchingPolicy
import com.zalrobex.albumart.grabber.net.musicbrainz.api.MusicBrainzApi
import com.zalrobex.albumart.grabber.net.musicbrainz.model.MusicBrainzResponse
import com.zalrobex.albumart.utils.media.SearchParams

import io.reactivex.Observable
import io.reactivex.Observable.fromIterable
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Looks up album art from two sources in parallel: Last.fm, and MusicBrainz releases resolved to
 * Cover Art Archive images. The MusicBrainz query runs on the injected scheduler; the other
 * requests run on the IO scheduler.
 */
@ApplicationScope
class ArtworkFinder @Inject constructor(private val musicBrainzApi: MusicBrainzApi,
                                        private val coverArchiveApi: CoverArchiveApi,
                                        private val lastfmApi: LastfmApi,
                                        private val scheduler: Scheduler) : Find {

    /**
     * Deferred so that the search params are parsed and the requests are built on each
     * subscription, not when this method is called.
     */
    override fun findAlbumArt(params: SearchParams, policy: MatchingPolicy): Observable<String> =
            Observable.defer {
                // Emissions from both sources interleave, so URL order is not fixed and duplicates
                // are not removed. An error from the Last.fm side is held back until the
                // MusicBrainz side completes, so its URLs still arrive.
                Observable.mergeDelayError(
                        getAlbumArtLastfm(params.album, params.artist, policy),
                        getAlbumMBidsMusicBrainz(params.parseAndGetAlbum(), params.parseAndGetArtist(), policy))
            }

    /**
     * @param album name of album
     * @param artist to the album
     * @param policy matching policy; above medium priority the search uses album and artist, otherwise album only
     *
     * @return URLs of the extra large Last.fm images found or an empty Observable (no results)
     */
    private fun getAlbumArtLastfm(album: String, artist: String, policy: MatchingPolicy): Observable<String> =

            (if (policy.priority().value > MatchingPolicy.PolicyType.MEDIUM.value) lastfmApi.getImagesForAlbum(album, artist)
                    .filter { it.album != null }
                    .flatMapObservable { response -> response.album?.let { album -> fromIterable(album.lfmImages) } ?: Observable.empty() }
             else lastfmApi.getImagesForAlbumName(album)
                            .filter { it.results != null }
                            .flatMapObservable { response -> response.results?.matches?.albums?.let { fromIterable(it) } ?: Observable.empty() }
                            .flatMap { fromIterable(it.lfmImages) }

            ).subscribeOn(Schedulers.io())
                    .filter { it.imageUrl.isNotBlank() && it.size.equals(ImageSizes.EXTRA_LARGE.toString(), ignoreCase = false) }
                    .map { it.imageUrl }

    /**
     * @param album name of album
     * @param artist to the album
     * @param policy matching policy the releases have to pass
     *
     * @return URLs of the front cover artwork for the matching musicBrainz releases or an empty Observable (no results)
     */
    private fun getAlbumMBidsMusicBrainz(album: String, artist: String, policy: MatchingPolicy): Observable<String> =
            musicBrainzApi.getMIDList(formatQuery(album, artist)).subscribeOn(scheduler)
                    .toObservable()
                    .onErrorReturn { MusicBrainzResponse() }
                    .flatMap { fromIterable(it.releaseList) }
                    .filter { policy.parseMatchingPolicy(it) }
                    .flatMap { getArtworkForMBid(it.id) }
                    .filter { it.images.isNotEmpty() && it.images[0].front }
                    .map { it.images[0].imageUrl }

    /**
     * @param id musicBrainz ID
     * @return cover archive response for the musicBrainz ID, or an empty response on error
     */
    private fun getArtworkForMBid(id: String): Observable<CoverArchiveResponse> =
            Observable.defer {
                // Each release ID gets its own request. A failure becomes an empty response, so
                // one bad ID cannot end the whole MusicBrainz stream.
                coverArchiveApi.getImagesForMID(id).toObservable()
                        .subscribeOn(Schedulers.io())
                        .onErrorResumeNext(Function { _: Throwable -> Observable.just(CoverArchiveResponse()) })
            }

    // Literal text replacement, not a regular expression
    private fun formatQuery(album: String, artist: String) =
            "artist:".plus(artist)
                    .plus("+").plus("recording").plus(":").plus(album)
                    .replace("[\\s]", "%20")

}
