package com.zalrobex.albumart.grabber.net.coverarchive.model

import com.google.gson.annotations.SerializedName

/**
 * Defines response model received from coverartarchive.org for an image search of a given release
 */
data class CoverArchiveResponse(

    @SerializedName("images")
    val images: List<Image> = arrayListOf()
)
