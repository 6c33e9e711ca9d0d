package com.zalrobex.albumart.grabber

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.zalrobex.albumart.AppTest
import com.zalrobex.albumart.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class RateTest : AppTest() {

    @Test
    fun rateOpensTheStorePageOfTheAppOrTheWebPageWithoutAStore() {
        val activity = launch().get()
        activity.menu(R.id.menuRate)
        val store = nextStarted(activity)!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.zalrobex.albumart", store.dataString)

        // Robolectric now fails startActivity for intents nothing resolves, so the market URI has
        // no handler and the browser added next is the only match.
        shadowOf(app).checkActivities(true)
        val browser = ComponentName("browser", "browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
        })
        activity.menu(R.id.menuRate)
        val web = nextStarted(activity)!!
        assertEquals("http://play.google.com/store/apps/details?id=com.zalrobex.albumart", web.dataString)
    }
}
