package com.zalrobex.albumart.grabber.net.lastfm.model

import com.google.gson.annotations.SerializedName

/**
 * Last FM response containing album information. The response contains a link to an image
 * if one was found
 */

data class LastfmAlbumArtResponse(
    @SerializedName("album")
    val album: Album?
)
