/*
 * Robolectric tests of the albums list. They cover the storage permission request before anything
 * loads, rows sorted by album with their art, and reloading when the media store's art changes.
 * They also cover filtering by artist from the search action, the fast-scroll letter bubble on the
 * right edge, and the empty-state image when the media store has no albums.
 */
package com.zalrobex.albumart.grabber

import android.Manifest
import android.content.ContentValues
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.zalrobex.albumart.AppTest
import com.zalrobex.albumart.R
import com.zalrobex.albumart.grabber.fragment.all.AlbumArtAllViewImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.MediaStoreStandIn
import stubs.StandIns.Companion.idleUntil
import java.io.File

class AlbumsListTest : AppTest() {

    /**
     * All seven rows as rows() renders them, sorted by album title.
     */
    private val all = listOf("Abbey Road - The Beatles", "Computer World - Kraftwerk", "Discovery - Daft Punk",
            "Homogenic - Björk", "Mezzanine - Massive Attack", "The Wall - Pink Floyd", "Unknown Tapes - Nobody")

    @Test
    fun asksForStorageThenListsAlbumsSortedWithArtAndReloadsOnArtChange() {
        // Without the grant the screen asks for read and write storage, and its list stays empty.
        val activity = launch(grant = false).get()
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.toList().containsAll(listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)))
        assertEquals(0, activity.list().adapter?.itemCount ?: 0)

        stubs.StandIns.grantRequestedPermissions(activity)
        assertEquals(all, activity.rows())
        assertEquals("Albums", activity.toolbarTitle())
        val image = activity.row("Abbey Road").findViewById<ImageView>(R.id.rowAlbumImage)
        assertTrue(idleUntil { image.drawable != null })
        assertNull(activity.row("The Wall").findViewById<ImageView>(R.id.rowAlbumImage).drawable)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.noItemsImage).visibility)

        // Writing an art file and inserting an ALBUM_ART row for The Wall must make the list
        // reload and show it.
        val art = File(app.cacheDir, "wall.jpg").apply { writeBytes(stubs.WebStandIn.image("#8B0000", 100)) }
        app.contentResolver.insert(MediaStoreStandIn.ALBUM_ART, ContentValues().apply {
            put("album_id", standIns.albumIds[5]); put("_data", art.absolutePath)
        })
        assertTrue(idleUntil { activity.row("The Wall").findViewById<ImageView>(R.id.rowAlbumImage).drawable != null })
    }

    @Test
    fun searchActionFiltersByArtistAndClearingShowsAll() {
        val activity = launch().get()
        assertEquals(7, activity.rows().size)
        val search = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search).actionView as SearchView
        // "floyd" matches the artist Pink Floyd regardless of case, leaving one row.
        search.setQuery("floyd", false)
        assertTrue(idleUntil { activity.list().adapter!!.itemCount == 1 })
        assertEquals(listOf("The Wall - Pink Floyd"), activity.rows(1))

        search.setQuery("", false)
        assertTrue(idleUntil { activity.list().adapter!!.itemCount == 7 })

        // both lists are ready before the screen shows the first: each must be diffed against the one before it
        search.setQuery("floyd", false)
        Thread.sleep(1000)
        search.setQuery("beatles", false)
        Thread.sleep(1000)
        // Only the later query's result may remain.
        assertEquals(listOf("Abbey Road - The Beatles"), activity.rows(1))
    }

    @Test
    fun rightEdgeShowsTheLetterOfTheAlbumUnderTheFingerAndScrollsThere() {
        val activity = launch().get()
        activity.rows()
        val list = activity.list()
        // The bubble is the last FrameLayout child of the fragment's CoordinatorLayout root, with
        // its letter as the second child.
        val root = (activity.supportFragmentManager.fragments.first { it is AlbumArtAllViewImpl }.view as CoordinatorLayout)
        val bubble = (0 until root.childCount).map { root.getChildAt(it) }.last { it is FrameLayout } as FrameLayout
        val letter = bubble.getChildAt(1) as TextView
        val density = activity.resources.displayMetrics.density
        // 4 px inside the right edge, where touches drive the bubble.
        val x = list.width - 4f
        // the seventh of the usable height holds the second album: 7 * y / (height - 80dp) = 1.5
        val y = 1.5f * (list.height - 80 * density) / 7

        // For example, with a list 1000 px tall at density 2, the usable height is 840 px and y is
        // 180. Then 7 * 180 / 840 = 1.5, which falls in the second of seven slots, Computer World,
        // so the letter is C.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        assertEquals(View.VISIBLE, bubble.visibility)
        assertEquals("C", letter.text.toString())

        // Lifting the finger hides the bubble as INVISIBLE, not GONE.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
        assertEquals(View.INVISIBLE, bubble.visibility)
        // A touch far from the right edge does not show the bubble.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, y, 0))
        assertEquals(View.INVISIBLE, bubble.visibility)
    }
}

class EmptyAlbumsListTest : AppTest() {

    /**
     * No media lines, so the media store starts without albums.
     */
    override fun mediaLines() = emptyList<String>()

    @Test
    fun showsTheNoItemsImageWhenTheMediaStoreHasNoAlbums() {
        val activity = launch().get()
        assertTrue(idleUntil { activity.findViewById<View>(R.id.noItemsImage).visibility == View.VISIBLE })
        assertEquals(0, activity.list().adapter!!.itemCount)
    }
}
