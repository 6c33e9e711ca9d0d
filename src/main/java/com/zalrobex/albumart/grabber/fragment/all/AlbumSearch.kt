package com.zalrobex.albumart.grabber.fragment.all

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import com.zalrobex.albumart.R
import com.zalrobex.albumart.grabber.SearchItem

/**
 * Turns SearchView text changes into SearchItem updates for a single listener. init registers
 * itself as the query listener and sets the hint and the text colours. Each change sends either an
 * active item with the text or an inactive item with null text.
 */
class AlbumSearch(private val searchView: SearchView) : SearchView.OnQueryTextListener {

  private var listener: OnSearchItemUpdateListener? = null

  init {
    searchView.setOnQueryTextListener(this)
    searchView.queryHint = searchView.context.getString(R.string.search_artist_hint)
    searchView.isSubmitButtonEnabled = false
    val autoComplete: SearchView.SearchAutoComplete = searchView.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)
    autoComplete.setTextColor(ContextCompat.getColor(searchView.context, R.color.colorTertiaryText))
    autoComplete.setHintTextColor(ContextCompat.getColor(searchView.context, R.color.colorPrimaryPale))
  }

  fun addListener(listener: OnSearchItemUpdateListener) {
    // Only one listener is kept, and a new call replaces the old one.
    this.listener = listener
  }

  fun removeListenersAndCallbacks() {
    searchView.setOnQueryTextListener(null)
    listener = null
  }

  fun cancelSearchText() = searchView.setQuery("", false)

  override fun onQueryTextChange(newText: String?): Boolean {
    // "abc" sends SearchItem.of(true, "abc") and returns true. Null, "" or "  " sends the inactive
    // item and returns false.
    return if (!newText.isNullOrBlank()) {
      listener?.updated(SearchItem.of(true, newText))
      true
    } else {
      listener?.updated(SearchItem.of(false, null))
      false
    }
  }

  /**
   * Returning false leaves submits to the SearchView's default handling.
   */
  override fun onQueryTextSubmit(query: String?) = false

  interface OnSearchItemUpdateListener {
    fun updated(searchItem: SearchItem)
  }
}
