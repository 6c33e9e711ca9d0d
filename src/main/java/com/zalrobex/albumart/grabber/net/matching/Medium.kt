/*
 * Middle policy, ranked MEDIUM: a Release passes with a non-blank id and a score above 40.
 */
package com.zalrobex.albumart.grabber.net.matching

import com.zalrobex.albumart.grabber.net.musicbrainz.model.Release

class Medium : MatchingPolicy {

    override fun priority() = MatchingPolicy.PolicyType.MEDIUM

    override fun parseMatchingPolicy(r: Release) = !r.id.isBlank() && r.score.toInt() > 40
}
