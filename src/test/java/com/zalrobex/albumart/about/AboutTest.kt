/*
 * Robolectric tests of the About screen opened from the main menu. They cover its four headings,
 * how tapping a heading inserts or removes its content row, and that the expansion survives
 * recreation. They also check that AboutModel yields nothing when its headings and contents arrays
 * differ in length.
 */
package com.zalrobex.albumart.about

import android.content.ContextWrapper
import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.zalrobex.albumart.AppTest
import com.zalrobex.albumart.R
import com.zalrobex.albumart.about.activity.AboutViewImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import stubs.StandIns.Companion.idleUntil

class AboutTest : AppTest() {

    /**
     * Waits until both the adapter and the laid-out children number count, then returns the
     * children in order; a timeout fails the assertion.
     */
    private fun AboutViewImpl.rows(count: Int): List<View> {
        val list = findViewById<RecyclerView>(R.id.aboutRecyclerView)
        assertTrue(idleUntil { list.adapter?.itemCount == count && list.childCount == count })
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun menuOpensAboutWhereAHeadingExpandsCollapsesAndStaysExpandedOnRecreation() {
        val activity = launch().get()
        activity.menu(R.id.menuAbout)
        val intent = nextStarted(activity)!!
        assertEquals(AboutViewImpl::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(AboutViewImpl::class.java, intent).setup()
        val about = controller.get()
        assertEquals("About", about.findViewById<Toolbar>(R.id.aboutToolbar).title)
        val rows = about.rows(4)
        assertEquals(listOf("Help", "Privacy policy", "Terms and conditions", "Changelog"),
                rows.map { it.findViewById<TextView>(R.id.parentTitle).text.toString() })
        rows.forEach { assertNotNull(it.findViewById<ImageView>(R.id.parentIcon).drawable) }

        // Expanding the second heading adds its content as a new row right after it, so there are
        // five rows, the content sits at index 2 and the heading's divider is hidden.
        rows[1].performClick()
        val expanded = about.rows(5)
        assertTrue(expanded[2].findViewById<TextView>(R.id.childText).text.contains("MusicBrainz"))
        assertEquals(View.INVISIBLE, expanded[1].findViewById<View>(R.id.parentDivider).visibility)

        // Recreation must bring back the expanded state, not just the four headings.
        controller.recreate()
        val restored = controller.get().rows(5)
        assertEquals("Privacy policy", restored[1].findViewById<TextView>(R.id.parentTitle).text.toString())
        assertTrue(restored[2].findViewById<TextView>(R.id.childText).text.contains("MusicBrainz"))

        // A second tap collapses back to four rows and shows the divider again.
        restored[1].performClick()
        assertEquals(View.VISIBLE, controller.get().rows(4)[1].findViewById<View>(R.id.parentDivider).visibility)
    }

    @Test
    fun headingsAndContentsOfUnequalLengthGiveNoRows() {
        // Resources whose headings array has one entry while every other array comes from the app,
        // so the two arrays no longer match; the unmodified app context still gives four items.
        val resources = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            override fun getStringArray(id: Int): Array<String> =
                    if (id == R.array.about_headings_array) arrayOf("Help") else super.getStringArray(id)
        }
        val context = object : ContextWrapper(app) {
            override fun getResources() = resources
        }
        assertTrue(AboutModel(context).getAdapterItems().isEmpty())
        assertEquals(4, AboutModel(app).getAdapterItems().size)
    }
}
