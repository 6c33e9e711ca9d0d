package com.zalrobex.albumart

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.EditText
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.zalrobex.albumart.grabber.activity.AlbumArtViewImpl
import com.zalrobex.albumart.grabber.fragment.single.AlbumArtSingleViewImpl
import com.zalrobex.albumart.utils.media.getAlbumArt
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.MediaStoreStandIn
import stubs.StandIns
import stubs.StandIns.Companion.idleUntil

/**
 * Runs the app from its launcher activity against the stand-ins, as the start does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
abstract class AppTest {

    lateinit var standIns: StandIns
    val app: Application get() = RuntimeEnvironment.getApplication()

    open fun mediaLines(): List<String> = StandIns.resource("media.tsv")

    @Before
    fun startStandIns() {
        standIns = StandIns(app, mediaLines())
    }

    @After
    fun stopStandIns() = standIns.stop()

    fun launch(grant: Boolean = true): ActivityController<AlbumArtViewImpl> {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(AlbumArtViewImpl::class.java, intent).setup()
        if (grant) StandIns.grantRequestedPermissions(controller.get())
        return controller
    }

    fun AppCompatActivity.list(): RecyclerView = findViewById(R.id.allAlbumsRecyclerView)

    /** "album - artist" of each row the list shows, once it shows [count] of them. */
    fun AppCompatActivity.rows(count: Int? = null): List<String> {
        val list = list()
        idleUntil { list.adapter != null && list.adapter!!.itemCount > 0 && list.childCount == (count ?: list.adapter!!.itemCount) }
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            "${it.findViewById<TextView>(R.id.rowHeaderTextView).text} - ${it.findViewById<TextView>(R.id.rowSubHeaderTextView).text}"
        }
    }

    fun AppCompatActivity.row(album: String): View {
        rows()
        val list = list()
        return (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.rowHeaderTextView).text == album }
    }

    fun AppCompatActivity.toolbarTitle(): CharSequence? = findViewById<Toolbar>(R.id.toolbar).title

    /** Taps a menu item of the toolbar; false when the screen shows no such item. */
    fun AppCompatActivity.menu(itemId: Int): Boolean {
        val menu = findViewById<Toolbar>(R.id.toolbar).menu
        idleUntil { menu.findItem(itemId) != null }
        return menu.performIdentifierAction(itemId, 0).also { idleUntil(200) { false } }
    }

    fun nextStarted(activity: AppCompatActivity): Intent? = shadowOf(activity).nextStartedActivity

    /** The album's art as the media store holds it, whatever the app may read. */
    fun artPath(albumId: Long): String? =
            app.contentResolver.query(MediaStoreStandIn.ALBUMS, arrayOf("album_art"), "_id=?", arrayOf("$albumId"), null)!!
                    .use { if (it.moveToFirst()) it.getString(0) else null }
}

/** The album screen that a tap on [album]'s row opens, once its fields are filled. */
fun AppTest.openAlbum(activity: AppCompatActivity, album: String): AlbumArtSingleViewImpl {
    activity.row(album).performClick()
    idleUntil {
        val single = activity.supportFragmentManager.findFragmentById(R.id.album_art_content_view) as? AlbumArtSingleViewImpl
        single?.view?.findViewById<EditText>(R.id.albumEditText)?.text?.toString() == album
    }
    return activity.supportFragmentManager.findFragmentById(R.id.album_art_content_view) as AlbumArtSingleViewImpl
}

fun AlbumArtSingleViewImpl.text(id: Int): String = requireView().findViewById<TextView>(id).text.toString()

/** Draws the result carousel as the screen's frames would, so the centred result is picked up. */
fun AlbumArtSingleViewImpl.drawFrames() {
    val carousel = requireView().findViewById<RecyclerView>(R.id.resultsRecyclerView)
    val bitmap = Bitmap.createBitmap(maxOf(carousel.width, 1), maxOf(carousel.height, 1), Bitmap.Config.ARGB_8888)
    repeat(3) {
        carousel.draw(Canvas(bitmap))
        idleUntil(50) { false }
    }
}

/** Searches online with the FAB and waits until the carousel counts [count] results. */
fun AlbumArtSingleViewImpl.searchOnline(count: Int): Boolean {
    requireActivity().findViewById<View>(R.id.albumArtFAB).performClick()
    return idleUntil { text(R.id.resultsCountTextView) == count.toString() }
}

/** Presses select on the centred result and waits until the album's art in the media store changes. */
fun AppTest.applyCentredResult(single: AlbumArtSingleViewImpl, albumId: Long): String? {
    val before = getAlbumArt(albumId, app)
    single.drawFrames()
    idleUntil { single.requireView().findViewById<View>(R.id.selectButton).isClickable }
    single.requireView().findViewById<View>(R.id.selectButton).performClick()
    idleUntil { getAlbumArt(albumId, app) != before }
    return getAlbumArt(albumId, app)
}
