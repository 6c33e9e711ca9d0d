package com.zalrobex.albumart.utils.media

/**
 * Represents an image capable of being selected in the UI layer
 */
data class SelectableImage(val state: SelectableState, val imageUrl: String?)
