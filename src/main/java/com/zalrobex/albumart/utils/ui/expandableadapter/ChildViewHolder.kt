/*
 * Base view holder that the adapter's child rows must extend.
 */
package com.zalrobex.albumart.utils.ui.expandableadapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
