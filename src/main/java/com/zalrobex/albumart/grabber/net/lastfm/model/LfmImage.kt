/*
 * Gson-mapped image entry; its URL comes from the JSON key "#text".
 */
package com.zalrobex.albumart.grabber.net.lastfm.model

import com.google.gson.annotations.SerializedName

data class LfmImage(
        @SerializedName("#text") val imageUrl: String = "",
        @SerializedName("size") val size: String = ""
)
