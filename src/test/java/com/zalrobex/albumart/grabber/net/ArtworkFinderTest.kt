/*
 * Builds an ArtworkFinder from the same provider methods the app's modules use, then checks which
 * image URLs a search emits under a given matching policy, using the catalogue that standIns.web
 * serves. It also checks how one failing host shows up in the RxJava stream.
 */
package com.zalrobex.albumart.grabber.net

import com.zalrobex.albumart.AppTest
import com.zalrobex.albumart.di.module.ArtworkApiModule
import com.zalrobex.albumart.di.module.NetModule
import com.zalrobex.albumart.grabber.net.matching.High
import com.zalrobex.albumart.grabber.net.matching.Low
import com.zalrobex.albumart.utils.media.SearchParams
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

class ArtworkFinderTest : AppTest() {

    /**
     * Each call builds a fresh chain of cache, client, Retrofit and APIs, so no finder state
     * carries over between tests.
     */
    private fun finder(): ArtworkFinder {
        val net = NetModule()
        val retrofit = net.provideRetrofit(net.provideClient(net.provideCache(app)))
        val apis = ArtworkApiModule()
        return ArtworkFinder(apis.provideMusicBrainzApi(retrofit), apis.provideCoverArchiveApi(retrofit),
                apis.provideLastFmApi(retrofit), Schedulers.single())
    }

    @Test
    fun onlyExtraLargeLastfmImagesAndFrontCoversOfMatchingReleasesAreFound() {
        // Sorting makes the assertion independent of which source answers first; alphabetically
        // the coverartarchive URL comes before the lastfm one.
        val found = finder().findAlbumArt(SearchParams("The Wall", "Pink Floyd"), High()).toList().blockingGet().sorted()
        assertEquals(listOf("http://coverartarchive.org/release/5e1c8e2a-0001-4000-8000-000000000001/front.jpg",
                "http://lastfm.freetls.fastly.net/i/u/extralarge/pink-floyd-the-wall.jpg"), found)
    }

    @Test
    fun aReleaseWithoutCoverArtEndsNothingElse() {
        val found = finder().findAlbumArt(SearchParams("Mezzanine", "Massive Attack"), Low()).toList().blockingGet()
        assertEquals(listOf("http://lastfm.freetls.fastly.net/i/u/extralarge/massive-attack-mezzanine.jpg"), found)
    }

    @Test
    fun aFailingLastfmStillDeliversTheMusicBrainzResultsBeforeItsError() {
        // Every request to this host now gets a 503 answer, which Retrofit's Rx adapter turns into
        // the HttpException asserted below.
        standIns.web.down += "ws.audioscrobbler.com"
        val test = finder().findAlbumArt(SearchParams("The Wall", "Pink Floyd"), High()).test()
        // The wait is capped at 10 seconds. The assertions then expect exactly one value followed
        // by an error, so the MusicBrainz result is delivered before the Last.fm failure ends the
        // stream.
        test.awaitTerminalEvent(10, TimeUnit.SECONDS)
        test.assertValue("http://coverartarchive.org/release/5e1c8e2a-0001-4000-8000-000000000001/front.jpg")
        test.assertError(HttpException::class.java)
    }
}
