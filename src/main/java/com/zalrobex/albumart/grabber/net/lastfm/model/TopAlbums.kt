/*
 * Gson-mapped wrapper for the "album" array of TopAlbum entries.
 */
package com.zalrobex.albumart.grabber.net.lastfm.model

import com.google.gson.annotations.SerializedName

data class TopAlbums(
        @SerializedName("album") val albums: List<TopAlbum> = arrayListOf()
)
