/*
 * Holds a search's albummatches, left null by Gson when absent.
 */
package com.zalrobex.albumart.grabber.net.lastfm.model

import com.google.gson.annotations.SerializedName

data class AlbumResults(

    @SerializedName("albummatches")
    val matches: AlbumMatches?
)
