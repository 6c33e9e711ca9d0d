/*
 * Robolectric tests of the single-album screen reached by tapping a list row. They cover its
 * fields, title, up button and art-driven app bar colour, and the FAB's online search and how
 * rotation, an empty artist and back affect it. They also cover applying the centred result and
 * failing to. The shared helpers openAlbum, searchOnline and applyCentredResult drive each step
 * and wait through idleUntil.
 */
package com.zalrobex.albumart.grabber

import android.Manifest
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.ActionBar
import androidx.preference.PreferenceManager
import com.zalrobex.albumart.AppTest
import com.zalrobex.albumart.R
import com.zalrobex.albumart.applyCentredResult
import com.zalrobex.albumart.drawFrames
import com.zalrobex.albumart.grabber.fragment.all.AlbumArtAllViewImpl
import com.zalrobex.albumart.grabber.fragment.single.AlbumArtSingleViewImpl
import com.zalrobex.albumart.openAlbum
import com.zalrobex.albumart.searchOnline
import com.zalrobex.albumart.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.StandIns.Companion.idleUntil
import java.io.File

class AlbumScreenTest : AppTest() {

    /**
     * Casts the app bar background to ColorDrawable, so the check fails if the screen sets any
     * other kind of background.
     */
    private fun appBarColour(activity: androidx.appcompat.app.AppCompatActivity) =
            (activity.findViewById<View>(R.id.album_art_app_bar_layout).background as ColorDrawable).color

    @Test
    fun tappingARowOpensTheAlbumWithItsArtAndColoursAndBackReturnsToTheList() {
        val activity = launch().get()
        val before = appBarColour(activity)
        val single = openAlbum(activity, "Abbey Road")
        assertEquals("The Beatles", single.text(R.id.artistEditText))
        assertEquals("Abbey Road", activity.toolbarTitle())
        // Masks displayOptions to check only the home-as-up bit.
        assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        val art = single.requireView().findViewById<ImageView>(R.id.mainAlbumImage)
        assertTrue(idleUntil { art.drawable != null })
        // Without the preference set, loading the art changes the app bar from the list's colour.
        assertTrue(idleUntil { appBarColour(activity) != before })

        activity.onBackPressed()
        // Back pops the album screen, leaving the list fragment with all seven rows.
        assertTrue(idleUntil { activity.supportFragmentManager.findFragmentById(R.id.album_art_content_view) is AlbumArtAllViewImpl })
        assertEquals(7, activity.rows().size)
    }

    @Test
    fun colourMatchOffLeavesTheColours() {
        // commit writes synchronously, so the value is in place before launch reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.preference_key_color_match_album_artwork), false).commit()
        val activity = launch().get()
        val before = appBarColour(activity)
        val single = openAlbum(activity, "Abbey Road")
        assertTrue(idleUntil { single.requireView().findViewById<ImageView>(R.id.mainAlbumImage).drawable != null })
        // Two idle seconds after the art appears, so a late colour change would show.
        idleUntil(2000) { false }
        assertEquals(before, appBarColour(activity))
    }

    @Test
    fun fabSearchesLastfmAndMusicBrainzAndFillsTheCarouselWhichRotationReplays() {
        val controller = launch()
        val single = openAlbum(controller.get(), "The Wall")
        assertTrue(single.searchOnline(2))
        controller.recreate()
        val rotated = controller.get().supportFragmentManager.findFragmentById(R.id.album_art_content_view) as AlbumArtSingleViewImpl
        // The recreated fragment must show the same two results.
        assertTrue(idleUntil { rotated.view != null && rotated.text(R.id.resultsCountTextView) == "2" })
        // The joined request list doubles as the failure message of each check.
        val asked = standIns.web.requests.joinToString()
        assertTrue(asked, asked.contains("method=album.getinfo"))
        assertTrue(asked, asked.contains("musicbrainz.org/ws/2/release/"))
        assertTrue(asked, asked.contains("coverartarchive.org/release/"))
    }

    @Test
    fun lowMatchingPolicyFromSettingsFindsMoreThanHigh() {
        // Written before launch so the search uses it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.preference_key_image_matching), "1").commit()
        val single = openAlbum(launch().get(), "Discovery")
        // Last.fm album.search finds two albums called Discovery; MusicBrainz adds a weaker match
        assertTrue(single.searchOnline(3))
        assertTrue(standIns.web.requests.joinToString().contains("method=album.search"))
    }

    @Test
    fun anEmptyArtistFieldStopsWithoutSearching() {
        val activity = launch().get()
        val single = openAlbum(activity, "The Wall")
        single.requireView().findViewById<EditText>(R.id.artistEditText).setText("")
        // searchOnline returns false here because idleUntil never sees a count of 1; nothing is
        // requested and the progress bar stays gone.
        assertFalse(single.searchOnline(1))
        assertEquals("0", single.text(R.id.resultsCountTextView))
        assertTrue(standIns.web.requests.isEmpty())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun backDuringASearchCancelsIt() {
        val activity = launch().get()
        val single = openAlbum(activity, "The Wall")
        // With latencyMillis at 1000, the search is still running after one idle of the main
        // looper, which the visible progress bar confirms.
        standIns.web.latencyMillis = 1000
        activity.findViewById<View>(R.id.albumArtFAB).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progressBar).visibility)
        // Back during the search cancels it instead of leaving the screen: after three idle
        // seconds the count is 0, the fragment is resumed and the bar is hidden.
        activity.onBackPressed()
        idleUntil(3000) { false }
        assertEquals("0", single.text(R.id.resultsCountTextView))
        assertTrue(single.isResumed)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun selectSavesTheCentredResultScaledAsJpegAndMakesItTheAlbumArt() {
        val albumId = standIns.albumIds[5]
        val single = openAlbum(launch().get(), "The Wall")
        assertTrue(single.searchOnline(2))
        // The saved file sits in a GrabIt directory as a .jpg, 500 px wide and JPEG-encoded.
        val saved = File(applyCentredResult(single, albumId)!!)
        assertEquals("GrabIt", saved.parentFile!!.name)
        assertTrue(saved.name.endsWith(".jpg"))
        // inJustDecodeBounds fills only the size and MIME type, without decoding pixels.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(saved.absolutePath, options)
        assertEquals(500, options.outWidth)
        assertEquals("image/jpeg", options.outMimeType)
        assertTrue(idleUntil { single.requireView().findViewById<ImageView>(R.id.mainAlbumImage).drawable != null })
    }

    @Test
    fun aFailedApplyShowsAToastAndKeepsTheOldArt() {
        // Index 3 is Homogenic, whose existing art file the test checks is kept.
        val albumId = standIns.albumIds[3]
        val single = openAlbum(launch().get(), "Homogenic")
        assertTrue(single.searchOnline(1))
        val old = artPath(albumId)
        // Denying write access after the search makes the apply fail; the toast appears, and both
        // the media store entry and its file remain.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        single.drawFrames()
        single.requireView().findViewById<View>(R.id.selectButton).performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "Error Updating Album Artwork" })
        assertEquals(old, artPath(albumId))
        assertTrue(File(old!!).exists())
    }
}
