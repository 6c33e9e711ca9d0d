package com.zalrobex.albumart.grabber.net.coverarchive.model

import com.google.gson.annotations.SerializedName

/**
 * Defines image contained in a Cover Art Archive response
 */
data class Image(

    @SerializedName("front")
    val front: Boolean = false,
    @SerializedName("image")
    val imageUrl: String = ""
)
