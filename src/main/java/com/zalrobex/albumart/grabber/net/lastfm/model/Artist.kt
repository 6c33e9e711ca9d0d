package com.zalrobex.albumart.grabber.net.lastfm.model

import com.google.gson.annotations.SerializedName

/**
 * Defines artists model received from last FM
 */
data class Artist(

    @SerializedName("name")
    val name: String = "",

    @SerializedName("mbid")
    val mbid: String = "",

    @SerializedName("image")
    val lfmImages: List<LfmImage> = arrayListOf()
)
