/*
 * Drives a RecyclerView over a flat list in which each parent's single child sits directly after
 * it while the parent is expanded. Row type codes are reported by getItemViewType, and creation
 * and binding route on them to the subclass's abstract parent and child methods. Parent holders
 * report clicks through onGroupClicked, which inserts or removes the child row and notifies that
 * position. onSaveState records the positions of expanded parents, and onRestoreState expects the
 * list in collapsed form and reinserts the children.
 */
package com.zalrobex.albumart.utils.ui.expandableadapter

import android.os.Bundle
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalrobex.albumart.utils.ui.expandableadapter.AdapterItem.GroupType.CHILD
import com.zalrobex.albumart.utils.ui.expandableadapter.AdapterItem.GroupType.PARENT

import java.util.LinkedList

abstract class ExpandableRecyclerAdapter<ParentHolder : ParentViewHolder, ChildHolder : ChildViewHolder>(expandableItems: LinkedList<AdapterItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    GroupClickListener {

    /**
     * Copied into a new list so that expanding and collapsing never change the caller's list; the
     * AdapterItem objects, and so their isExpanded flags, are still shared with the caller.
     */
    private val expandableItems: LinkedList<AdapterItem> = LinkedList(expandableItems)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PARENT.group -> onCreateParentViewHolder(parent)
            CHILD.group -> onCreateChildViewHolder(parent)
            else -> throw IllegalArgumentException("viewType does not exist - expected GROUP or CHILD")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = expandableItems[position]
        when (item.getType()) {
            PARENT.group -> onBindParent(holder as ParentHolder, item, position)
            CHILD.group -> onBindChild(holder as ChildHolder, item, position)
            else -> throw IllegalStateException("No ViewHolder Match for posotion")
        }
    }

    protected abstract fun onCreateParentViewHolder(parent: ViewGroup): ParentHolder
    protected abstract fun onCreateChildViewHolder(parent: ViewGroup): ChildHolder

    protected abstract fun onBindParent(parentHolder: ParentHolder, item: AdapterItem, position: Int)
    protected abstract fun onBindChild(childViewHolder: ChildHolder, item: AdapterItem, position: Int)

    override fun getItemCount() = expandableItems.size

    override fun getItemViewType(position: Int): Int {
        return expandableItems[position].getType()
    }

    override fun onGroupClicked(position: Int) {
        val item = expandableItems[position]
        if (item.isExpanded) removeItemChild(item, position) else addItemChild(item, position)
    }

    private fun addItemChild(item: AdapterItem, position: Int) {
        item.isExpanded = true
        // isExpanded is set even when there is no child, and in that case nothing is inserted.
        item.child?.let {
            val insertAt = position + 1
            expandableItems.add(insertAt, it)
            notifyItemInserted(insertAt)
        }
    }

    private fun removeItemChild(item: AdapterItem, position: Int) {
        item.child?.let {
            val removeAt = position + 1
            // Removes only when the row right after the parent is this same child object
            // (AdapterItem does not override equals), and clears the flag only then.
            if (it == expandableItems[removeAt]) {
                item.isExpanded = false
                expandableItems.removeAt(removeAt)
                notifyItemRemoved(removeAt)
            }
        }
    }

    /**
     * Stores the position of every expanded parent, counted in the current list with visible
     * children included; a null bundle stores nothing.
     */
    fun onSaveState(bundle: Bundle?) {
        bundle?.run {
            val expandedList: MutableList<Int> = mutableListOf()
            for (i in 0 until expandableItems.size) {
                val item = expandableItems[i]
                if (item.getType() == PARENT.group && item.isExpanded) expandedList.add(i)
            }
            putIntegerArrayList(EXPANDED_LIST_KEY, ArrayList<Int>().apply{ addAll(expandedList) })
        }
    }

    fun onRestoreState(bundle: Bundle?) {
        bundle?.run {
            val expandedList = getIntegerArrayList(EXPANDED_LIST_KEY)
            expandedList?.let {
                // Saved positions count the children that were showing, so stepping past each
                // inserted child keeps i aligned: saved [0, 2] over collapsed [P0, P1] matches P0
                // at 0, inserts its child at 1, moves i to 2 and then matches P1 there.
                var i = 0
                while (i < expandableItems.size) {
                    val item = expandableItems[i]
                    if (item.getType() == PARENT.group && it.contains(i)) {
                        item.isExpanded = true
                        // skip over the child just inserted after this parent
                        item.child?.run {
                            expandableItems.add(i + 1, this)
                            i++
                        }
                    }
                    i++
                }
                notifyDataSetChanged()
            }
        }
    }

    companion object {
        private val EXPANDED_LIST_KEY = "expanded_list_key"
    }

}
