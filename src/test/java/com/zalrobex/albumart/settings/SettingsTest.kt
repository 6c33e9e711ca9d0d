/*
 * Opens settings through the albums screen's menu and checks what the user sees there: the title
 * and up button, the default values of four preferences, and the disk usage text and colour. It
 * also checks that an image size changed in settings reaches the saved album art. openSettings
 * builds the settings activity from the intent that the menu click queued, so both tests start
 * from the real navigation rather than a direct launch.
 */
package com.zalrobex.albumart.settings

import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.preference.ListPreference
import androidx.preference.SwitchPreferenceCompat
import com.zalrobex.albumart.AppTest
import com.zalrobex.albumart.R
import com.zalrobex.albumart.applyCentredResult
import com.zalrobex.albumart.grabber.activity.AlbumArtViewImpl
import com.zalrobex.albumart.openAlbum
import com.zalrobex.albumart.searchOnline
import com.zalrobex.albumart.settings.activity.SettingsMainViewImpl
import com.zalrobex.albumart.settings.fragment.SettingsFragmentViewImpl
import com.zalrobex.albumart.utils.ui.views.DiskUsageIndicatorView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class SettingsTest : AppTest() {

    /**
     * The default argument launches a new albums screen; passing one in lets a test return to that
     * same activity after settings closes.
     */
    private fun openSettings(activity: AlbumArtViewImpl = launch().get()): SettingsMainViewImpl {
        activity.menu(R.id.menuSettings)
        val intent = nextStarted(activity)!!
        // The queued intent must name SettingsMainViewImpl before the activity is built from it.
        assertEquals(SettingsMainViewImpl::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SettingsMainViewImpl::class.java, intent).setup().get()
    }

    private fun SettingsMainViewImpl.fragment() =
            supportFragmentManager.findFragmentById(R.id.settings_content_view) as SettingsFragmentViewImpl

    @Test
    fun menuOpensSettingsWithTheFourPreferencesAndTheDiskUsage() {
        val settings = openSettings()
        assertEquals("Settings", settings.supportActionBar!!.title)
        assertTrue(settings.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        val fragment = settings.fragment()
        // Expected defaults are image size 500, image settings 100 and matching 3, the value that
        // ArtworkManager.createPolicy maps to High.
        assertEquals("500", fragment.findPreference<ListPreference>(settings.getString(R.string.preference_key_image_size))!!.value)
        assertEquals("100", fragment.findPreference<ListPreference>(settings.getString(R.string.preference_key_image_settings))!!.value)
        assertEquals("3", fragment.findPreference<ListPreference>(settings.getString(R.string.preference_key_image_matching))!!.value)
        assertTrue(fragment.findPreference<SwitchPreferenceCompat>(settings.getString(R.string.preference_key_color_match_album_artwork))!!.isChecked)

        val disk = settings.findViewById<DiskUsageIndicatorView>(R.id.diskUsageIndicator)
        val storage = Environment.getExternalStorageDirectory()
        // Both figures are whole MiB, truncated by integer division; for example, 1,572,864,000
        // bytes gives 1500.
        val free = storage.freeSpace / 1024 / 1024
        val total = storage.totalSpace / 1024 / 1024
        assertEquals("$free MiB free of $total MiB", (disk.getChildAt(1) as TextView).text.toString())
        // At most 5% free is red, at most 10% is orange, and more than that is the accent colour;
        // for example, 100 MiB free of 1500 is about 6.7%, so orange.
        val share = free.toFloat() / total
        val expected = when {
            share <= 0.05f -> ContextCompat.getColor(settings, android.R.color.holo_red_light)
            share <= 0.1f -> ContextCompat.getColor(settings, android.R.color.holo_orange_light)
            else -> ContextCompat.getColor(settings, R.color.colorAccent)
        }
        // The bar is expected as the first child of the indicator's first child, with a
        // ColorDrawable background that carries the colour.
        val bar = (disk.getChildAt(0) as LinearLayout).getChildAt(0)
        assertEquals(expected, (bar.background as ColorDrawable).color)
    }

    @Test
    fun aSmallerImageSizeChosenInSettingsGivesSmallerSavedArt() {
        val activity = launch().get()
        val settings = openSettings(activity)
        // ListPreference.setValue also persists the value, so the next album search reads 300
        // after settings finishes.
        settings.fragment().findPreference<ListPreference>(settings.getString(R.string.preference_key_image_size))!!.value = "300"
        settings.finish()

        val single = openAlbum(activity, "The Wall")
        assertTrue(single.searchOnline(2))
        val saved = BitmapFactory.decodeFile(applyCentredResult(single, standIns.albumIds[5]))
        // A 300 by 300 result shows the saved art follows the chosen size rather than the default
        // of 500.
        assertEquals(300, saved.width)
        assertEquals(300, saved.height)
    }
}
