package com.zalrobex.albumart.grabber.activity

import com.zalrobex.albumart.grabber.FabState

/**
 * The [AlbumArtView] interface - responsible for internal FAB state changes
 * for [AlbumArtViewImpl] activity
 */
interface AlbumArtView {

    /**
     * Changes the icon displayed on the Floating Action Button
     * @param state the type of [FabState] to be set on the FAB
     */
    fun updateFabState(state: FabState)

}
