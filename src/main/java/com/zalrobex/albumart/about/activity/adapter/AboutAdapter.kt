/*
 * Adapter for the About list, built on ExpandableRecyclerAdapter, that inflates a parent row for
 * each heading and a child row for its content. The adapter passes itself as the click listener to
 * every parent holder. After the base class handles a group click, the clicked row is rebound so
 * its marker and divider match the new expanded state.
 */
package com.zalrobex.albumart.about.activity.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zalrobex.albumart.R
import com.zalrobex.albumart.utils.ui.expandableadapter.AdapterItem
import com.zalrobex.albumart.utils.ui.expandableadapter.ChildViewHolder
import com.zalrobex.albumart.utils.ui.expandableadapter.ExpandableRecyclerAdapter
import com.zalrobex.albumart.utils.ui.expandableadapter.GroupClickListener
import com.zalrobex.albumart.utils.ui.expandableadapter.ParentViewHolder
import java.util.LinkedList

class AboutAdapter internal constructor(aboutItems: LinkedList<AdapterItem>) : ExpandableRecyclerAdapter<AboutAdapter.AboutParentViewHolder, AboutAdapter.AboutChildViewHolder>(
    aboutItems), GroupClickListener {

  override fun onCreateParentViewHolder(parent: ViewGroup): AboutParentViewHolder {
    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.recycler_row_parent_about, parent, false)
    return AboutParentViewHolder(itemView, this)
  }

  override fun onCreateChildViewHolder(parent: ViewGroup): AboutChildViewHolder {
    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.recycler_row_child_about, parent, false)
    return AboutChildViewHolder(itemView)
  }

  /**
   * An expanded parent hides its divider and shows the expanded marker. A collapsed parent shows
   * the divider and the contracted marker.
   */
  override fun onBindParent(parentHolder: AboutParentViewHolder, item: AdapterItem, position: Int) {
    if (item.isExpanded) {
      parentHolder.rowDivider.visibility = View.INVISIBLE
      parentHolder.rowMarker.setImageResource(R.drawable.ic_expanded)
    } else {
      parentHolder.rowDivider.visibility = View.VISIBLE
      parentHolder.rowMarker.setImageResource(R.drawable.ic_contracted)
    }
    // When rowIcon is null, the holder keeps whatever image it last showed, because nothing clears
    // it.
    item.rowIcon?.let { parentHolder.parentIcon.setImageResource(it) }
    parentHolder.parentTitle.text = item.text
  }

  override fun onBindChild(childViewHolder: AboutChildViewHolder, item: AdapterItem, position: Int) {
    // Html.fromHtml(String) is deprecated from API 24. The content strings are parsed as HTML and
    // shown as styled spans.
    @Suppress("DEPRECATION")
    childViewHolder.childText.setText(Html.fromHtml(item.text), TextView.BufferType.SPANNABLE)

  }

  override fun onGroupClicked(position: Int) {
    super.onGroupClicked(position)
    // Only the clicked parent row is rebound here, since its marker and divider depend on
    // isExpanded.
    notifyItemChanged(position)
  }

  class AboutParentViewHolder internal constructor(itemView: View, listener: GroupClickListener) : ParentViewHolder(
      itemView, listener) {
    val parentIcon: ImageView = itemView.findViewById(R.id.parentIcon)
    val parentTitle: TextView = itemView.findViewById(R.id.parentTitle)
    val rowMarker: ImageView = itemView.findViewById(R.id.parentExpandableIcon)
    val rowDivider: View = itemView.findViewById(R.id.parentDivider)
  }

  class AboutChildViewHolder internal constructor(itemView: View) : ChildViewHolder(itemView) {
    val childText: TextView = itemView.findViewById(R.id.childText)
  }
}
