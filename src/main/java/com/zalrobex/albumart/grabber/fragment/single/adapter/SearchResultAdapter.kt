/*
 * Keeps a list of image URL strings and shows them between a blank row at position 0 and a blank
 * row at the end, so adapter position p maps to list index p-1. Result rows display the URL in
 * rowUrl, where the decorator reads it, and load the image with Glide. Blank rows bind nothing.
 * addResult adds to either end with a matching insert notification, and clearResults empties the
 * list.
 */
package com.zalrobex.albumart.grabber.fragment.single.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalrobex.albumart.R
import com.zalrobex.albumart.di.scope.FragmentScope

import javax.inject.Inject

@FragmentScope
class SearchResultAdapter @Inject constructor() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val resultList = mutableListOf<String>()

    override fun getItemCount(): Int {
        // The extra 2 are the blank header and footer, so an empty list still shows two blank
        // rows.
        return resultList.size + 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val holder: RecyclerView.ViewHolder

        when (viewType) {
            SEARCH_RESULT -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.recycler_row_album_art_search_result, parent, false)
                holder = SearchResultViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.recycler_row_album_blank, parent, false)
                holder = HeaderFooterViewHolder(view)
            }
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // With three results, positions 0 and 4 are blank and positions 1 to 3 are results.
        return when (position) {
            0, resultList.size + 1 -> HEADER_FOOTER
            else -> SEARCH_RESULT
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (getItemViewType(position) == SEARCH_RESULT) {
            // Subtract 1 to skip the header row.
            bindResultView(holder as SearchResultViewHolder, resultList[position - 1])
        }
    }

    private fun bindResultView(holder: SearchResultViewHolder, image: String) {

        holder.itemView.findViewById<TextView>(R.id.rowUrl).text = image
        Glide.with(holder.itemView.context).load(image)
            .fitCenter()
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(holder.itemView.findViewById<ImageView>(R.id.rowImageView))
    }

    fun addResult(result: String, last: Boolean) {

        // An appended URL lands at adapter position size, just before the footer. A prepended URL
        // lands at position 1, right after the header.
        if (last) {
            resultList.add(result)
            notifyItemInserted(resultList.size)
        } else {
            resultList.add(0, result)
            notifyItemInserted(1)
        }
    }

    fun clearResults() {
        resultList.clear()
        // Only the two blank rows remain after the full refresh.
        notifyDataSetChanged()
    }

    class SearchResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class HeaderFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        private const val SEARCH_RESULT = 2
        private const val HEADER_FOOTER = 1
    }

}
