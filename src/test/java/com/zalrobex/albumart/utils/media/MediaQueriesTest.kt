/*
 * Checks the media-store helpers against the seeded albums. It covers listing with and without
 * permission, with the missing-only flag and with a custom selection, and shows that a failed art
 * insert removes the image file. It also checks the spacer items SearchResultAdapter keeps around
 * its results.
 */
package com.zalrobex.albumart.utils.media

import android.Manifest
import com.zalrobex.albumart.AppTest
import com.zalrobex.albumart.grabber.fragment.single.adapter.SearchResultAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.WebStandIn
import java.io.File

class MediaQueriesTest : AppTest() {

    private fun grant() = shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @Test
    fun albumListsAreAllOrMissingOnlyAndEmptyWithoutPermission() {
        // Without the storage permission the list comes back empty rather than throwing.
        assertTrue(getAlbumArtList(app, false).isEmpty())
        grant()
        assertEquals(7, getAlbumArtList(app, false).size)
        // Deleting album 4's art file makes it count as missing, so the missing-only list grows to
        // the five names below.
        File(artPath(standIns.albumIds[4])!!).delete()
        assertEquals(listOf("Computer World", "Discovery", "Mezzanine", "The Wall", "Unknown Tapes"),
                getAlbumArtList(app, true).map { it.albumName })
        // The selection and its argument are passed through to the query, so a LIKE pattern with a
        // non-ASCII letter matches Homogenic's artist.
        assertEquals(listOf("Homogenic"), getAlbumArtList(app, false, "artist LIKE ?", arrayOf("%jö%"), "album").map { it.albumName })
    }

    @Test
    fun aFailedMediaStoreInsertDeletesTheSavedImage() {
        grant()
        val image = File(app.cacheDir, "saved.jpg").apply { writeBytes(WebStandIn.image("#123456", 50)) }
        // No album has id 999, so the store refuses the art row, the call returns false and the
        // image file is deleted.
        assertFalse(updateMediaStoreAlbumArt(999, image, app))
        assertFalse(image.exists())
        val kept = File(app.cacheDir, "kept.jpg").apply { writeBytes(WebStandIn.image("#123456", 50)) }
        assertTrue(updateMediaStoreAlbumArt(standIns.albumIds[1], kept, app))
        assertEquals(kept.absolutePath, getAlbumArt(standIns.albumIds[1], app))
    }

    @Test
    fun theCarouselKeepsASpacerAtEachEnd() {
        val adapter = SearchResultAdapter()
        // An empty adapter already holds the 2 spacers; three results make 5 items, with spacers
        // at positions 0 and 4.
        assertEquals(2, adapter.itemCount)
        adapter.addResult("first", true)
        adapter.addResult("second", true)
        adapter.addResult("picked", false)
        assertEquals(5, adapter.itemCount)
        val spacer = adapter.getItemViewType(0)
        assertEquals(spacer, adapter.getItemViewType(4))
        (1..3).forEach { assertNotEquals(spacer, adapter.getItemViewType(it)) }
    }
}
