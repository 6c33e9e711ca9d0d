/*
 * Gives a scroller the item count and lookup by position.
 */
package com.zalrobex.albumart.utils.ui

interface Scroller<T> {
    fun getCount(): Int
    fun getItemAtPosition(position: Int): T
}
