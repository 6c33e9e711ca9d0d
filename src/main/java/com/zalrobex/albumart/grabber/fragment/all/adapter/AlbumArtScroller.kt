/*
 * Fast-scroll behaviour for the album list. A touch inside a strip along the RecyclerView's right
 * edge is turned into a list index from its height; the first letter of that album's name is shown
 * in a bubble and the list jumps there. Lifting, cancelling or touching elsewhere hides the
 * bubble, and touches are never consumed.
 */
package com.zalrobex.albumart.grabber.fragment.all.adapter

import android.view.MotionEvent

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.zalrobex.albumart.utils.media.Album
import com.zalrobex.albumart.utils.ui.RecyclerScroller
import com.zalrobex.albumart.utils.ui.Scroller

class AlbumArtScroller(scroller: Scroller<Album>, rootLayout: CoordinatorLayout) : RecyclerScroller<Album, Scroller<out Album>>(scroller, rootLayout) {

    /**
     * Strip width of 24 times density, measured from the right edge.
     */
    private val xOffset = density * 24
    private val yOffset = density * 80

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.x >= rv.width - xOffset && scroller.getCount() > 0) {
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> showIndex(rv, e)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> hideScroller()
            }
        } else {
            hideScroller()
        }
        // Returning false leaves the touch for the RecyclerView to handle as usual.
        return false
    }

    private fun showIndex(rv: RecyclerView, e: MotionEvent) {
        // For example, with 200 albums, height 1080, density 3 (yOffset 240) and y 420, position
        // is 200 × 420 / 840 = 100.
        val position = (scroller.getCount() / 100f) * ((e.y / (rv.height - yOffset)) * 100)
        // Positions of 0 or below and positions at or past the count are skipped, so the top edge
        // and the bottom yOffset band do nothing.
        if (position > 0 && position < scroller.getCount()) {
            val index = position.toInt()
            // A space is shown when the album has no name.
            val scrollerText = scroller.getItemAtPosition(index).albumName?.run { first().toUpperCase() } ?: ' '
            setScrollerLetter(scrollerText)
            showScroller(((rv.width - xOffset).toInt()), e.y.toInt())
            rv.scrollToPosition(index)
        }
    }
}
