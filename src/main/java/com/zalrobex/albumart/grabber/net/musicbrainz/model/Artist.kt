/*
 * Gson-mapped artist credit carrying only the credited name.
 */
package com.zalrobex.albumart.grabber.net.musicbrainz.model

import com.google.gson.annotations.SerializedName

data class Artist(
        @SerializedName("name") val name: String = ""
)
