/*
 * Top-level artist.gettopalbums reply that getTopAlbumsForArtist's Single emits.
 */
package com.zalrobex.albumart.grabber.net.lastfm.model

import com.google.gson.annotations.SerializedName

data class LastfmTopAlbumsResponse(
    @SerializedName("topalbums")
    val topAlbums: TopAlbums?
)
