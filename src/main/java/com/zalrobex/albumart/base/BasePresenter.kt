/*
 * Keeps the currently bound view from bind until unbindView, and leaves unbind, onResume and
 * onPause as empty hooks for subclasses to override.
 */
package com.zalrobex.albumart.base

abstract class BasePresenter<View> : BasePresenterCallbacks<View> {
    private var currentView: View? = null

    override val view: View?
        get() = currentView

    override fun bind(view: View) {
        this.currentView = view
    }

    override fun unbindView() {
        this.currentView = null
    }

    override fun unbind(isChangingConfigurations: Boolean) {
        // Optional hook for subclasses
    }

    override fun onResume() {
        // Optional hook for subclasses
    }

    override fun onPause() {
        // Optional hook for subclasses
    }

    /**
     * Runs task with the view as its receiver only while a view is bound; with no view it does
     * nothing.
     */
    protected inline fun ifAttached(task: View.() -> Unit) {
        view?.let { it -> it.task() }
    }
}
