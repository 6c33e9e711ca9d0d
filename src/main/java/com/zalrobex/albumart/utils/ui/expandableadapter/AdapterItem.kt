/*
 * One expandable-list row: text, optional icon, a view type code (PARENT 1, CHILD 2) and an
 * optional child row.
 */
package com.zalrobex.albumart.utils.ui.expandableadapter

class AdapterItem(private val type: GroupType,
                  val text: String,
                  val rowIcon: Int?,
                  val child: AdapterItem? = null) {

    var isExpanded: Boolean = false

    fun getType(): Int = type.group

    enum class GroupType(val group: Int) {
        PARENT(1),CHILD(2)
    }
}
