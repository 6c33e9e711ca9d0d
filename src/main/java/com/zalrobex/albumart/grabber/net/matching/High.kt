/*
 * Strictest policy, ranked HIGH: a Release passes with a non-blank id, a score above 60, and a
 * country exactly GB, US, AU or the default locale's country.
 */
package com.zalrobex.albumart.grabber.net.matching

import com.zalrobex.albumart.grabber.net.musicbrainz.model.Release

import java.util.Locale

class High : MatchingPolicy {

    override fun priority() = MatchingPolicy.PolicyType.HIGH

    /**
     * Argument response Release.
     * @return True if Release is okay to use.
     */
    override fun parseMatchingPolicy(r: Release): Boolean {
        // Score "75" with country "US" passes, but score "60" fails because the test is strictly
        // greater.
        return !r.id.isBlank() && r.score.toInt() > 60
                && (r.country.equals("GB", ignoreCase = false)
                || r.country.equals("US", ignoreCase = false)
                || r.country.equals("AU", ignoreCase = false)
                || r.country.equals(Locale.getDefault().country, ignoreCase = false))
    }
}
