/*
 * Robolectric tests of the crop flow. With the crop box ticked, selecting a result for The Wall
 * starts CropViewImpl, which shows the image under a square CropImage grid. The tests drag the
 * grid with raw touch events and check its clamping, minimum size and restoration across
 * recreation and swapped dimensions. Crop saves the grid area as the album art while back cancels;
 * both end with the temporary file deleted.
 */
package com.zalrobex.albumart.crop

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Environment
import android.os.Parcelable
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import com.zalrobex.albumart.AppTest
import com.zalrobex.albumart.R
import com.zalrobex.albumart.drawFrames
import com.zalrobex.albumart.openAlbum
import com.zalrobex.albumart.searchOnline
import com.zalrobex.albumart.text
import com.zalrobex.albumart.utils.io.PersistBitmap
import com.zalrobex.albumart.utils.media.getAlbumArt
import com.zalrobex.albumart.utils.ui.crop.CropImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.StandIns.Companion.idleUntil
import java.io.File

class CropTest : AppTest() {

    /**
     * Index 5 of the albums is The Wall, as openCrop checks against the intent's album id.
     */
    private val wallId get() = standIns.albumIds[5]
    /**
     * Exists once the crop screen is open and must be gone after it finishes either way.
     */
    private val tempFile
        get() = File(File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), PersistBitmap.DIR_NAME), "temp_crop_image.jpg")

    /** Ticks crop, selects the centred result of The Wall and opens the crop screen it asks for. */
    private fun openCrop(): Pair<androidx.appcompat.app.AppCompatActivity, ActivityController<CropViewImpl>> {
        val activity = launch().get()
        val single = openAlbum(activity, "The Wall")
        assertTrue(single.searchOnline(2))
        // Ticking the crop box makes select start CropViewImpl for a result instead of applying
        // the image, which nextStartedActivityForResult then picks up.
        single.requireView().findViewById<CheckBox>(R.id.resultsCropCheckBox).isChecked = true
        single.drawFrames()
        idleUntil { single.requireView().findViewById<View>(R.id.selectButton).isClickable }
        single.requireView().findViewById<View>(R.id.selectButton).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CropViewImpl::class.java.name, started.intent.component!!.className)
        assertEquals(wallId, started.intent.getLongExtra(CropViewImpl.CROP_ALBUM_ID_EXTRA, -1))
        val crop = Robolectric.buildActivity(CropViewImpl::class.java, started.intent).setup()
        val image = crop.get().findViewById<CropImage>(R.id.cropImage)
        // The image needs its drawable and a laid-out width before any touch coordinates mean
        // anything.
        assertTrue(idleUntil { image.drawable != null && image.width > 0 })
        assertTrue(tempFile.exists())
        image.draw(Canvas(Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)))
        return activity to crop
    }

    /**
     * Sends one down, move and up sequence from the first point to the second, then draws the view
     * once, as openCrop does before the first drag.
     */
    private fun CropImage.drag(fromX: Int, fromY: Int, toX: Int, toY: Int) {
        dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX.toFloat(), fromY.toFloat(), 0))
        dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX.toFloat(), toY.toFloat(), 0))
        dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX.toFloat(), toY.toFloat(), 0))
        draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun cropSavesTheGridAreaScaledAsTheAlbumArtAndReturnsOk() {
        val (activity, crop) = openCrop()
        val image = crop.get().findViewById<CropImage>(R.id.cropImage)
        val w = image.width
        val h = image.height
        // Grabbing the bottom-right corner and dropping it at the centre leaves a square of side w
        // / 2 at the origin, since bottom follows the width, not h / 2; with w = 400 that is (0,
        // 0, 200, 200, 400, h).
        image.drag(w - 2, h - 2, w / 2, h / 2)
        assertEquals(CropImage.GridPositions(0, 0, w / 2, w / 2, w, h), image.currentGridPositions)
        // A drag that starts inside the grid moves it without resizing: 10 px right and down gives
        // (10, 10, 210, 210) for w = 400.
        image.drag(w / 4, w / 4, w / 4 + 10, w / 4 + 10)
        assertEquals(CropImage.GridPositions(10, 10, w / 2 + 10, w / 2 + 10, w, h), image.currentGridPositions)

        crop.recreate()
        val rotated = crop.get().findViewById<CropImage>(R.id.cropImage)
        assertTrue(idleUntil { rotated.drawable != null && rotated.width == w })
        val grid = rotated.currentGridPositions
        assertEquals(image.currentGridPositions.leftAsPercentage(), grid.leftAsPercentage(), 0.2f)
        assertEquals(image.currentGridPositions.bottomAsPercentage(), grid.bottomAsPercentage(), 0.2f)

        // Crop finishes with RESULT_OK, removes the temp file and writes a 500 px wide image as
        // the album's art.
        crop.get().findViewById<View>(R.id.cropButton).performClick()
        assertTrue(idleUntil { crop.get().isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(crop.get()).resultCode)
        assertFalse(tempFile.exists())
        val saved = BitmapFactory.decodeFile(getAlbumArt(wallId, app))
        assertEquals(500, saved.width)
        // the grid kept the top of the image, so the dark band across its lower third is gone
        val bottom = saved.getPixel(250, 490)
        assertTrue(Color.red(bottom) > 100)

        // the album screen ignores the crop screen's answer: its art follows the media store
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null)
        assertEquals("2", (activity.supportFragmentManager.findFragmentById(R.id.album_art_content_view)
                as com.zalrobex.albumart.grabber.fragment.single.AlbumArtSingleViewImpl).text(R.id.resultsCountTextView))
    }

    @Test
    fun theGridStaysInsideTheImageAndAboveItsMinimumSize() {
        val (_, crop) = openCrop()
        val image = crop.get().findViewById<CropImage>(R.id.cropImage)
        val w = image.width
        val h = image.height
        // 40 dp in pixels; under AppTest's xhdpi qualifier the density is 2, so this is 80 px.
        val min = (40 * image.resources.displayMetrics.density).toInt()
        // Shrinking the corner to half the minimum is refused, and the grid stays the full-width
        // square (0, 0, w, w).
        image.drag(w - 2, h - 2, min / 2, min / 2)
        assertEquals(CropImage.GridPositions(0, 0, w, w, w, h), image.currentGridPositions)
        image.drag(w - 2, h - 2, w / 2, h / 2)
        // After halving, moving the grid 50 px up and left from w / 4 would push it past the edge,
        // so it stops at the origin instead.
        image.drag(w / 4, w / 4, w / 4 - 50, w / 4 - 50)
        assertEquals(CropImage.GridPositions(0, 0, w / 2, w / 2, w, h), image.currentGridPositions)

        // a grid saved in a portrait view and restored where width and height swap stays a square with the same share of the shorter side
        image.layout(0, 0, w, w * 3 / 2)
        // Lays the view out as a portrait w by 1.5 w and draws it before dragging its corner to w
        // / 2.
        image.draw(Canvas(Bitmap.createBitmap(w, w * 3 / 2, Bitmap.Config.ARGB_8888)))
        image.drag(w - 2, w - 2, w / 2, w / 2)
        val state = SparseArray<Parcelable>().also { image.saveHierarchyState(it) }
        // A fresh CropImage given the same drawable and saved state, laid out as 1.5 w by w.
        val swapped = CropImage(crop.get()).apply { setImageDrawable(image.drawable); restoreHierarchyState(state); layout(0, 0, w * 3 / 2, w) }
        val grid = swapped.currentGridPositions
        // The side must come back as w / 2 in both directions within a pixel; with w = 400 that is
        // 200 px, about 33.3 % of the 600 px width and 50 % of the 400 px height.
        assertEquals(w / 2f, (grid.rightAsPercentage() - grid.leftAsPercentage()) * swapped.width / 100, 1f)
        assertEquals(w / 2f, (grid.bottomAsPercentage() - grid.topAsPercentage()) * swapped.height / 100, 1f)
    }

    @Test
    fun backCancelsAndDeletesTheTempFile() {
        val (_, crop) = openCrop()
        // Art path before cancelling, compared after a second of idling in which a late save would
        // show up.
        val before = getAlbumArt(wallId, app)
        crop.get().onBackPressed()
        assertTrue(crop.get().isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop.get()).resultCode)
        assertFalse(tempFile.exists())
        idleUntil(1000) { false }
        assertEquals(before, getAlbumArt(wallId, app))
    }
}
