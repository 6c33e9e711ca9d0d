package com.zalrobex.albumart.utils.media

/**
 * Represents the state of a [SelectableImage]
 */
enum class SelectableState {
    SELECTABLE,
    NOT_SELECTABLE
}
