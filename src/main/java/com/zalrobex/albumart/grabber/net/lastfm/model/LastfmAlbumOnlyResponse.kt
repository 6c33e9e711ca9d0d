/*
 * Top-level album.search reply; results stays null when the JSON lacks it.
 */
package com.zalrobex.albumart.grabber.net.lastfm.model

import com.google.gson.annotations.SerializedName

data class LastfmAlbumOnlyResponse(
    @SerializedName("results")
    val results: AlbumResults?
)
