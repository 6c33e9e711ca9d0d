/*
 * Gson-mapped search result wrapping the "releases" array, whose entries the matching policies
 * judge.
 */
package com.zalrobex.albumart.grabber.net.musicbrainz.model

import com.google.gson.annotations.SerializedName

data class MusicBrainzResponse(
        @SerializedName("releases") val releaseList: List<Release> = arrayListOf()
)
