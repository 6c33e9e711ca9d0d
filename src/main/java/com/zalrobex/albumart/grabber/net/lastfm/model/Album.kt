package com.zalrobex.albumart.grabber.net.lastfm.model

import com.google.gson.annotations.SerializedName

/**
 * Defines album model received from Last FM
 */
data class Album(

    @SerializedName("name")
    val name: String = "",

    @SerializedName("artist")
    val artist: String = "",

    @SerializedName("mbid")
    val mbid: String = "",

    @SerializedName("image")
    val lfmImages: List<LfmImage> = arrayListOf()
)
