/*
 * Screen operations that the single-album presenter calls: progress, art and text display, result
 * and selection updates and toasts, plus the search parameters it reads when a download starts.
 */
package com.zalrobex.albumart.grabber.fragment.single

import com.zalrobex.albumart.utils.media.SearchParams
import com.zalrobex.albumart.utils.media.SelectableImage

interface AlbumArtSingleView {
    fun showProgressBar(visibility: Int)
    fun showAlbumArt(albumArt: String)
    fun showAlbumEditTextInformation(album: String?, artist: String?)
    fun onResultUpdate()
    fun onSelectableImageUpdate(selectableImage: SelectableImage)
    val currentSearchInformation: SearchParams
    fun showToast(message: String)
}
