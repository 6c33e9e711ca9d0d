/*
 * Gson-mapped album holding a nullable name, a nullable mbid and its image list read from "image".
 */
package com.zalrobex.albumart.grabber.net.lastfm.model

import com.google.gson.annotations.SerializedName

data class TopAlbum(
        @SerializedName("name") val name: String?,
        @SerializedName("mbid") val mbid: String?,
        @SerializedName("image") val lfmImages: List<LfmImage> = arrayListOf()
)
