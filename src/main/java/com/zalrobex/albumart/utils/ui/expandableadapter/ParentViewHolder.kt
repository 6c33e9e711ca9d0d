/*
 * Base holder for parent rows; clicking the row reports its adapter position to a weakly held
 * listener, and does nothing once that listener is collected.
 */
package com.zalrobex.albumart.utils.ui.expandableadapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import java.lang.ref.WeakReference

abstract class ParentViewHolder(itemView: View, listener: GroupClickListener) : RecyclerView.ViewHolder(itemView) {

    private val listener: WeakReference<GroupClickListener> = WeakReference(listener)

    init {
        itemView.setOnClickListener { this.listener.get()?.onGroupClicked(adapterPosition) }
    }
}
