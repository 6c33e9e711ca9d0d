/*
 * Published on the fab subject: HIDDEN while a search is subscribed, SINGLE afterwards.
 */
package com.zalrobex.albumart.grabber

enum class FabState {
    MULTI, SINGLE, HIDDEN
}
