/*
 * An artist filter term with an on/off flag. It counts as active only when flagged and its text is
 * non-null and not blank.
 */
package com.zalrobex.albumart.grabber

data class SearchItem private constructor(private val active: Boolean, val item: String?) {

    /**
     * For example, of(true, " ") runs inactive.
     */
    fun <R> doWhen(active: (item: SearchItem) -> R, inactive: () -> R): R = if (isActive()) active(this) else inactive()

    fun isActive(): Boolean = active && item != null && item.isNotBlank()

    companion object {

        @JvmStatic
        fun of(active: Boolean, item: String?): SearchItem = SearchItem(active, item)
    }
}
