/*
 * Centered image that shows one of two triangle drawables; the ImageView is created and set to the
 * off image each time the view attaches, and all children are removed on detach.
 */
package com.zalrobex.albumart.utils.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

import com.zalrobex.albumart.R

class TriangleSelectorView : FrameLayout {

    private lateinit var viewState: ImageView

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindViews()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unbindViews()
    }

    private fun bindViews() {
        viewState = ImageView(context).apply { layoutParams = createLayoutParams() }
        addView(viewState)
        setStateOff()
    }

    private fun unbindViews() {
        removeAllViews()
    }

    private fun createLayoutParams(): LayoutParams = LayoutParams(
        LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT,
        Gravity.CENTER
    )

    /**
     * viewState is lateinit, so calling this or setStateOn before the first attach throws; after a
     * detach it changes only the removed ImageView.
     */
    fun setStateOff() {
        viewState.setImageResource(R.drawable.ic_triangle)
    }

    fun setStateOn() {
        viewState.setImageResource(R.drawable.ic_triangle_light)
    }
}
