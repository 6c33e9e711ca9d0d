/*
 * Scales and fades each search-result row by how near its horizontal center is to the middle of
 * the RecyclerView, and reports which image may be selected. getItemOffsets records every result
 * row with the URL read from its rowUrl text, and stretches blank rows to the width computed in
 * setupDecorator, which therefore has to run before layout. On each draw, onDraw passes every
 * recorded row to imageScale, which sets scale and alpha and pushes SelectableImage events into a
 * subject that observeActiveImage exposes.
 */
package com.zalrobex.albumart.grabber.fragment.single.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrobex.albumart.R
import com.zalrobex.albumart.di.scope.FragmentScope
import com.zalrobex.albumart.utils.media.SelectableImage
import com.zalrobex.albumart.utils.media.SelectableState

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.WeakHashMap

import javax.inject.Inject

/**
 * Recycler decorator class for adding a scale transition effect to album art results
 */
@FragmentScope
class SearchAdapterDecorator @Inject constructor() : RecyclerView.ItemDecoration() {

    /**
     * Weak keys let detached row views be collected without removing them here. Each value is the
     * URL text read from that row.
     */
    private val imageViewMap = WeakHashMap<View?, String>()
    private var headerFooterWidth = 0.0f
    private val imageSubject: PublishSubject<SelectableImage> = PublishSubject.create()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        val viewWidth = parent.width

        imageViewMap.forEach {

            val imageView = it.key ?: return@forEach
            var leftPos = imageView.left
            // A row whose left edge is exactly 0 is skipped and keeps whatever scale it had
            // before.
            if (leftPos != 0) {
                leftPos += imageView.width / 2
                imageScale(leftPos, viewWidth, imageView, it.value)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        if (view.findViewById<View>(R.id.rowUrl) != null) {
            val viewUrl = view.findViewById<TextView>(R.id.rowUrl).text.toString()
            imageViewMap[view] = viewUrl
        } else {
            view.layoutParams.width = headerFooterWidth.toInt()
        }
    }

    fun setupDecorator(context: Context, recyclerWidth: Int) {
        // Half the recycler width minus half a result row (image plus two margins). With a 1000 px
        // width, 200 px image and 16 px margins this gives 500 - 116 = 384, so the first or last
        // result can sit centered.
        headerFooterWidth =
            (recyclerWidth / 2.0f -
                    (context.resources.getDimension(R.dimen.recycler_row_search_result_image_size) +
                            context.resources.getDimension(R.dimen.horizontal_vertical_margin) * 2.0f) / 2.0f)
    }

    fun observeActiveImage(): Observable<SelectableImage> {
        // Consecutive repeats are dropped, as judged by SelectableImage equality.
        return imageSubject.distinctUntilChanged()
    }

    fun clearViewMap() {
        imageViewMap.clear()
    }

    private fun imageScale(xPos: Int, rvWidth: Int, target: View?, imageUrl: String) {

        // With rvWidth 1000, delta is 200 and mid is 500. Only centers between 300 and 700 grow.
        val delta = rvWidth / 100.0f * deltaPercent
        val mid = rvWidth / 2
        var scale = 1.0f

        if (xPos >= mid && xPos < mid + delta) {
            scale += getUpScale(xPos, mid, delta)
        } else if (xPos < mid && xPos > (mid - delta)) {
            scale += getDownScale(xPos, mid, delta)
        }

        target?.let {

            // The decision uses the scale left from the previous draw. At 1.2 or above the row is
            // reported selectable with its URL. A row that is shrinking reports NOT_SELECTABLE.
            if (it.scaleX >= selectableSize) {
                imageSubject.onNext(SelectableImage(SelectableState.SELECTABLE, imageUrl))
            } else if (it.scaleX > scale) {
                imageSubject.onNext(SelectableImage(SelectableState.NOT_SELECTABLE, null))
            }
            it.scaleX = scale
            it.scaleY = scale
            // Alpha runs from 0.7 at the edge of the zone to 1.0 at the exact center.
            it.alpha = (scale - overSize)
        }
    }

    private fun getDownScale(xPos: Int, mid: Int, delta: Float): Float {
        val diff = mid - xPos
        // The result falls linearly from 0.3 at mid to 0 at delta away. For example, xPos 450
        // gives diff 50, so (150/200)·0.3 = 0.225, and the scale becomes 1.225.
        return ((delta - diff) / delta) * 100 * 0.003f
    }

    private fun getUpScale(xPos: Int, mid: Int, delta: Float): Float {
        val diff = xPos - mid
        return ((delta - diff) / delta) * 100 * 0.003f
    }

    companion object {
        private const val deltaPercent: Float = 20.0f
        private const val overSize: Float = 0.3f
        private const val selectableSize: Float = 1.2f
    }
}
