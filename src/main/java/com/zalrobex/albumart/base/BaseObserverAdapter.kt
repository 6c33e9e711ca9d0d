/*
 * RecyclerView adapter base that subclasses fill in with paired calls to start and stop observing
 * a content Uri for a model and an optional background view.
 */
package com.zalrobex.albumart.base

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseObserverAdapter<Model, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    abstract fun startObserving(uri: Uri, context: Context, model: Model, bg: View?)
    abstract fun stopObserving()

}
