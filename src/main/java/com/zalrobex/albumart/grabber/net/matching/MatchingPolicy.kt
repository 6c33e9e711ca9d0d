package com.zalrobex.albumart.grabber.net.matching

import com.zalrobex.albumart.grabber.net.musicbrainz.model.Release

interface MatchingPolicy {

    /**
     * Returns true if the release item conforms to some criteria.
     *
     * @param r: Release.
     * @return true if okay to use.
     */
    fun parseMatchingPolicy(r: Release): Boolean

    fun priority(): PolicyType

    /**
     * A higher value is stricter: the score must exceed 10, 40, then 60 plus a country check.
     */
    enum class PolicyType(val value: Int) {
        LOW(1),
        MEDIUM(2),
        HIGH(3)
    }
}
