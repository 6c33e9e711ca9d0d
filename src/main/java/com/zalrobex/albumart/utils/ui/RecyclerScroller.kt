/*
 * Shows a letter bubble for fast scrolling over a RecyclerView. On construction it builds a hidden
 * overlay (an image with a text view on top, both centred) and adds it to the given
 * CoordinatorLayout. Subclasses act as item touch listeners: they call setScrollerLetter,
 * showScroller and hideScroller as touches move, and removeLayouts to detach the overlay. The
 * other listener callbacks are left empty here.
 */
package com.zalrobex.albumart.utils.ui

import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.zalrobex.albumart.R

abstract class RecyclerScroller<T, E : Scroller<out T>>(protected val scroller: E,
                                                        private val rootLayout: CoordinatorLayout)
    : RecyclerView.OnItemTouchListener {

    private val indexLayout = FrameLayout(rootLayout.context)
    private val indexView = ImageView(rootLayout.context)
    private val indexTextView =
        TextView(rootLayout.context, null, 0, R.style.header_text_recycler_scroller_text)

    protected val density: Float
    private val elevation: Float

    init {

        val r = rootLayout.context.resources

        density = r.displayMetrics.density
        // Six dp in pixels; for example, a density of 2.0 gives 12 px.
        elevation = 6 * density

        // INVISIBLE rather than GONE keeps the overlay measured and laid out, so showScroller can
        // read its width before the first show.
        indexLayout.visibility = View.INVISIBLE
        val params = createParams(Gravity.CENTER)

        indexView.setImageResource(R.drawable.ic_recycler_scroller)
        indexLayout.elevation = elevation
        indexLayout.addView(indexView, params)
        // The text is added after the image, so it draws on top of it.
        indexLayout.addView(indexTextView, params)
        rootLayout.addView(indexLayout)
    }

    protected fun setScrollerLetter(letter: Char) {
        // Skips setting the same letter again while the touch moves within one letter.
        if (indexTextView.text != letter.toString()) {
            indexTextView.text = letter.toString()
        }
    }

    protected fun removeLayouts() {
        rootLayout.removeView(indexLayout)
        // The overlay is detached from the root first, then emptied of its image and text.
        indexLayout.removeAllViews()
    }

    // The index is drawn with its right edge at xPos
    protected fun showScroller(xPos: Int, yPos: Int) {
        // For example, xPos 1000 with a width of 80 puts the left edge at 920.
        indexLayout.x = xPos - indexLayout.width.toFloat()
        indexLayout.y = yPos.toFloat()
        if (indexLayout.visibility != View.VISIBLE) {
            indexLayout.visibility = View.VISIBLE
        }
    }

    protected fun hideScroller() {
        if (indexLayout.visibility != View.INVISIBLE) {
            indexLayout.visibility = View.INVISIBLE
        }
    }

    private fun createParams(gravity: Int): FrameLayout.LayoutParams =
        FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity)

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }
}
