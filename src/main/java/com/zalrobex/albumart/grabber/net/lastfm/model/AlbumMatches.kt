/*
 * Wraps the album list of an album.search reply's albummatches.
 */
package com.zalrobex.albumart.grabber.net.lastfm.model

import com.google.gson.annotations.SerializedName

data class AlbumMatches(

    @SerializedName("album")
    val albums: List<Album> = arrayListOf()
)
