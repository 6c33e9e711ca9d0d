/*
 * Presenter contract: attaching and detaching a view, plus lifecycle hooks.
 */
package com.zalrobex.albumart.base

interface BasePresenterCallbacks<View> {
    val view: View?
    fun bind(view: View)
    fun unbindView()

    fun unbind(isChangingConfigurations: Boolean)
    fun onResume()
    fun onPause()

}
