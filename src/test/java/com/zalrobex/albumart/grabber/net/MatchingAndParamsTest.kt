/*
 * Checks plain logic that needs no Android: the score thresholds of the three matching policies
 * and High's country filter, which follows the default locale. It also covers how SearchParams
 * strips punctuation and decides a search is valid, and when a SearchItem filter counts as active.
 */
package com.zalrobex.albumart.grabber.net

import com.zalrobex.albumart.grabber.SearchItem
import com.zalrobex.albumart.grabber.net.matching.High
import com.zalrobex.albumart.grabber.net.matching.Low
import com.zalrobex.albumart.grabber.net.matching.Medium
import com.zalrobex.albumart.grabber.net.musicbrainz.model.Release
import com.zalrobex.albumart.utils.media.SearchParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Locale

class MatchingAndParamsTest {

    /**
     * Release takes its score as text, so the Int is converted; the defaults let each case vary
     * one field at a time.
     */
    private fun release(score: Int, country: String = "GB", id: String = "id") =
            Release(id = id, score = score.toString(), country = country)

    @Test
    fun policiesAcceptScoresAboveTheirThresholdAndHighOnlyItsCountries() {
        // Each pair pins the threshold as exclusive: Low accepts 11 but not 10, Medium 41 but not
        // 40, and High 61 but not 60.
        assertTrue(Low().parseMatchingPolicy(release(11)))
        assertFalse(Low().parseMatchingPolicy(release(10)))
        assertTrue(Medium().parseMatchingPolicy(release(41)))
        assertFalse(Medium().parseMatchingPolicy(release(40)))
        assertTrue(High().parseMatchingPolicy(release(61)))
        assertFalse(High().parseMatchingPolicy(release(60)))
        // A blank id is rejected even with the top score of 100.
        assertFalse(Low().parseMatchingPolicy(release(100, id = " ")))

        // The default locale is global to the JVM, so it is saved here and restored in finally,
        // whatever the assertions do.
        val locale = Locale.getDefault()
        try {
            Locale.setDefault(Locale.US)
            listOf("GB", "US", "AU").forEach { assertTrue(it, High().parseMatchingPolicy(release(90, it))) }
            assertFalse(High().parseMatchingPolicy(release(90, "FR")))
            // Country codes are compared with their case: lower-case gb fails where GB passes.
            assertFalse(High().parseMatchingPolicy(release(90, "gb")))
            assertTrue(Medium().parseMatchingPolicy(release(90, "FR")))
            Locale.setDefault(Locale.FRANCE)
            // Under Locale.FRANCE, High accepts FR, which it rejected under Locale.US.
            assertTrue(High().parseMatchingPolicy(release(90, "FR")))
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun searchParamsDropPunctuationAndNeedTextInBothFields() {
        val params = SearchParams("Is This It?", "AC/DC")
        assertEquals("Is This It", params.parseAndGetAlbum())
        assertEquals("ACDC", params.parseAndGetArtist())
        assertTrue(params.isValidSearch())
        assertFalse(SearchParams("!!!", "AC/DC").isValidSearch())
        assertFalse(SearchParams("Homogenic", "   ").isValidSearch())
        // Blank input gives an empty album string rather than null.
        assertEquals("", SearchParams("  ", "x").parseAndGetAlbum())
    }

    @Test
    fun aFilterIsActiveOnlyWhenSetWithText() {
        assertTrue(SearchItem.of(true, "floyd").isActive())
        assertFalse(SearchItem.of(true, "  ").isActive())
        assertFalse(SearchItem.of(true, null).isActive())
        assertFalse(SearchItem.of(false, "floyd").isActive())
        assertEquals("on", SearchItem.of(true, "floyd").doWhen({ "on" }, { "off" }))
    }
}
