package com.zalrobex.albumart.grabber.net.lastfm.model

import com.google.gson.annotations.SerializedName

/**
 * Last FM response containing artist information.
 */
data class LastfmArtistResponse(
    @SerializedName("artist")
    val artist: Artist?
)
