/*
 * Gson-mapped MusicBrainz release; score stays a String that the policies convert with toInt()
 * before comparing thresholds, and artists come from "artist-credit".
 */
package com.zalrobex.albumart.grabber.net.musicbrainz.model

import com.google.gson.annotations.SerializedName

data class Release(
        @SerializedName("id") val id: String = "",
        @SerializedName("score") val score: String = "",
        @SerializedName("title") val title: String = "",
        @SerializedName("status") val status: String = "",
        @SerializedName("artist-credit") val artists: List<Artist> = arrayListOf(),
        @SerializedName("country") val country: String = "0"
)
