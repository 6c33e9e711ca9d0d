/*
 * Callback that receives the adapter position of a clicked parent row.
 */
package com.zalrobex.albumart.utils.ui.expandableadapter

interface GroupClickListener {
    fun onGroupClicked(position: Int)
}
