/*
 * Robolectric tests of choosing art from storage and of removing art. A document picked through
 * the menu becomes the single result, survives recreation and can be applied. Removing art clears
 * the album's media store entry and deletes the file only when no other album still points to it.
 */
package com.zalrobex.albumart.grabber

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.widget.ImageView
import com.zalrobex.albumart.AppTest
import com.zalrobex.albumart.R
import com.zalrobex.albumart.applyCentredResult
import com.zalrobex.albumart.grabber.fragment.single.AlbumArtSingleViewImpl
import com.zalrobex.albumart.openAlbum
import com.zalrobex.albumart.text
import com.zalrobex.albumart.utils.media.getAlbumArt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.MediaStoreStandIn
import stubs.StandIns.Companion.idleUntil
import stubs.WebStandIn
import java.io.File

class StorageAndRemoveTest : AppTest() {

    @Test
    fun aPickFromStorageIsTheOnlyResultAcrossRotationAndCanBeApplied() {
        val controller = launch()
        // Index 6 is Unknown Tapes.
        val tapesId = standIns.albumIds[6]
        openAlbum(controller.get(), "Unknown Tapes")
        // menu is true only when the screen has the item and it was tapped.
        assertTrue(controller.get().menu(R.id.menuChooseFromStorage))
        val chooser = shadowOf(controller.get()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, chooser.intent.action)
        assertEquals("image/*", chooser.intent.type)

        // A cancelled pick leaves the results empty.
        shadowOf(controller.get()).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null)
        val single = controller.get().supportFragmentManager.findFragmentById(R.id.album_art_content_view) as AlbumArtSingleViewImpl
        assertEquals("0", single.text(R.id.resultsCountTextView))

        assertTrue(controller.get().menu(R.id.menuChooseFromStorage))
        // A 400 px image file handed back as a file URI becomes the one result.
        val picked = File(app.getExternalFilesDir(null), "picked.jpg").apply { writeBytes(WebStandIn.image("#00AA00", 400)) }
        shadowOf(controller.get()).receiveResult(shadowOf(controller.get()).nextStartedActivityForResult.intent,
                Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        assertTrue(idleUntil { single.text(R.id.resultsCountTextView) == "1" })

        controller.recreate()
        val rotated = controller.get().supportFragmentManager.findFragmentById(R.id.album_art_content_view) as AlbumArtSingleViewImpl
        assertTrue(idleUntil { rotated.view != null && rotated.text(R.id.resultsCountTextView) == "1" })

        // Applying it stores a 500 px wide copy whose green channel at (100, 100) is above 150, so
        // it comes from the picked image.
        val saved = BitmapFactory.decodeFile(applyCentredResult(rotated, tapesId))
        assertEquals(500, saved.width)
        assertTrue(Color.green(saved.getPixel(100, 100)) > 150)
    }

    @Test
    fun removeDeletesTheArtEntryAndItsFileWhenNoOtherAlbumUsesIt() {
        val activity = launch().get()
        val abbeyId = standIns.albumIds[0]
        val file = File(getAlbumArt(abbeyId, app)!!)
        val single = openAlbum(activity, "Abbey Road")
        val art = single.requireView().findViewById<ImageView>(R.id.mainAlbumImage)
        assertTrue(idleUntil { art.drawable != null })

        activity.menu(R.id.menuRemoveAlbumArt)
        // Removal leaves an empty string as the album's art path and deletes the file, and both
        // the screen and the list row drop the image.
        assertEquals("", getAlbumArt(abbeyId, app))
        assertFalse(file.exists())
        assertTrue(idleUntil { art.drawable == null })
        activity.onBackPressed()
        assertTrue(idleUntil { activity.rows().size == 7 })
        assertTrue(idleUntil { activity.row("Abbey Road").findViewById<ImageView>(R.id.rowAlbumImage).drawable == null })
    }

    @Test
    fun removeKeepsAFileThatAnotherAlbumStillUses() {
        val abbeyId = standIns.albumIds[0]
        val shared = artPath(abbeyId)
        // Points The Wall's art entry at Abbey Road's file, so two albums share it.
        app.contentResolver.insert(MediaStoreStandIn.ALBUM_ART, ContentValues().apply {
            put("album_id", standIns.albumIds[5]); put("_data", shared)
        })
        val activity = launch().get()
        openAlbum(activity, "Abbey Road")
        activity.menu(R.id.menuRemoveAlbumArt)
        // Abbey Road's entry is cleared but the shared file stays, still referenced by The Wall.
        assertEquals("", getAlbumArt(abbeyId, app))
        assertTrue(File(shared!!).exists())
        assertEquals(shared, getAlbumArt(standIns.albumIds[5], app))
    }
}
