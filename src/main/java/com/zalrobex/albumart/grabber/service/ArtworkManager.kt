/*
 * Builds an RxJava stream that takes the albums returned by getAlbumArtList, looks up a cover for
 * each, downloads and saves it as a JPEG, writes it to the media store, and emits one
 * DownloadResult per album. getMissingArtwork reads the album list lazily, records its size,
 * staggers the albums by growing delays and hands each one to downloadArtwork on the io scheduler.
 * downloadArtwork reads size, quality and matching settings from SharedPreferences and turns any
 * error inside its Single into a failed result, so one album's failure doesn't end the stream.
 * createPolicy maps the matching setting to a policy.
 */
package com.zalrobex.albumart.grabber.service

import android.content.Context
import android.content.SharedPreferences
import com.zalrobex.albumart.R
import com.zalrobex.albumart.di.module.AlbumArtApplicationModule
import com.zalrobex.albumart.di.scope.ServiceScope
import com.zalrobex.albumart.grabber.net.ArtworkFinder
import com.zalrobex.albumart.grabber.net.matching.High
import com.zalrobex.albumart.grabber.net.matching.Low
import com.zalrobex.albumart.grabber.net.matching.MatchingPolicy
import com.zalrobex.albumart.grabber.net.matching.Medium
import com.zalrobex.albumart.utils.io.LoadBitmap
import com.zalrobex.albumart.utils.io.PersistBitmap
import com.zalrobex.albumart.utils.media.Album
import com.zalrobex.albumart.utils.media.SearchParams
import com.zalrobex.albumart.utils.media.getAlbumArtList
import com.zalrobex.albumart.utils.media.updateMediaStoreAlbumArt
import com.zalrobex.albumart.utils.misc.Time
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import javax.inject.Named

@ServiceScope
class ArtworkManager @Inject constructor(@Named(AlbumArtApplicationModule.APP_CONTEXT) private val context: Context,
                                         private val prefs: SharedPreferences,
                                         private val time: Time,
                                         private val artworkFinder: ArtworkFinder,
                                         private val persistImage: PersistBitmap,
                                         private val loadBitmap: LoadBitmap) {

  fun getMissingArtwork(): Observable<DownloadResult> {

    // The delay counter starts at 1 and goes up per album, so album one waits 1 s, album two 2 s
    // and album three 3 s; since all delays run from the same moment, requests end up about one
    // second apart.
    val count = AtomicLong(1)
    // Set to the list size before any album is emitted, so every result carries the same total.
    val totalCount = AtomicInteger(0)

    // defer postpones the album query until subscription, so it runs on the io thread chosen by
    // subscribeOn.
    return Observable.defer { Observable.just(getAlbumArtList(context, true)) }
        .flatMap { albums ->
          totalCount.set(albums.size)
          Observable.fromIterable(albums)
        }
        // Stagger requests: each album waits one second longer than the previous one
        .flatMap { album -> Observable.just(album).delay(count.getAndAdd(1), TimeUnit.SECONDS) }
        .flatMap { album ->
          downloadArtwork(album, totalCount.get()).subscribeOn(Schedulers.io())
              .toObservable()
        }
        .subscribeOn(Schedulers.io())
  }

  /**
   * Takes only the first URL the finder emits; a finder with no URL, or a failed load, save or
   * media store update, ends in onErrorReturn with success false.
   */
  private fun downloadArtwork(album: Album, total: Int): Single<DownloadResult> {

    // Null album or artist names become empty strings.
    val params = SearchParams(normaliseString(album.albumName), normaliseString(album.artistName))

    // Get image size from preferences
    val imageSize: Int = (prefs.getString(context.getString(R.string.preference_key_image_size), null)
        ?: "500").toInt()

    // Get image quality settings from preferences
    val imageQuality: Int = (prefs.getString(context.getString(R.string.preference_key_image_settings), null)
        ?: "100").toInt()

    // Get image matching settings from preferences
    val matchingTypePref: Int = (prefs.getString(context.getString(R.string.preference_key_image_matching), null)
        ?: "3").toInt()

    // The bitmap is loaded at imageSize for both width and height, saved under the current time in
    // milliseconds plus ".jpg" at imageQuality, and the file is passed to the media store update.
    return artworkFinder
        .findAlbumArt(params, createPolicy(matchingTypePref))
        .firstOrError()
        .map { url -> loadBitmap.get(context, url, imageSize, imageSize) }
        .map { bitmap -> persistImage.save(context, bitmap, "${time.getTimeAsMillis()}.jpg", imageQuality) }
        .map { file -> updateMediaStoreAlbumArt(album.albumId, file, context) }
        .map { success -> DownloadResult(album.albumName ?: "", success, total) }
        .onErrorReturn { DownloadResult(album.albumName ?: "", !SUCCESS, total) }
  }

  private fun normaliseString(string: String?) = string ?: ""

  companion object {

    /**
     * Setting 1 gives Low and 2 gives Medium; any other value, including the default 3, gives
     * High.
     */
    @JvmStatic
    fun createPolicy(type: Int): MatchingPolicy {

      return when (type) {
        1 -> Low()
        2 -> Medium()
        else -> High()
      }
    }

    /**
     * Failed results are built with !SUCCESS, which is false.
     */
    var SUCCESS: Boolean = true
  }
}
