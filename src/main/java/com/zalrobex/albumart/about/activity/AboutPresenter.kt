/*
 * Connects the About screen's RecyclerView to an AboutAdapter built from the model's items. It
 * passes the adapter's state into and out of the activity's Bundle.
 */
package com.zalrobex.albumart.about.activity

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrobex.albumart.R
import com.zalrobex.albumart.about.AboutModel
import com.zalrobex.albumart.about.activity.adapter.AboutAdapter
import com.zalrobex.albumart.base.BasePresenter
import com.zalrobex.albumart.di.scope.ActivityScope
import javax.inject.Inject

@ActivityScope
class AboutPresenter @Inject constructor(private val model: AboutModel) : BasePresenter<AboutView>() {

  /**
   * This is set only in setUpView, so savedRecyclerState must not be called before setUpView has
   * run.
   */
  private lateinit var adapter: AboutAdapter

  fun setUpView(actionBar: ActionBar?, context: Context, savedState: Bundle?, recyclerView: RecyclerView) {
    actionBar?.setTitle(context.getString(R.string.about))
    adapter = AboutAdapter(model.getAdapterItems())
    recyclerView.layoutManager = LinearLayoutManager(context)
    recyclerView.adapter  = adapter
    // The saved Bundle, which is null on a first launch, is handed to the adapter only after the
    // adapter is attached to the list.
    adapter.onRestoreState(savedState)
  }

  fun savedRecyclerState(bundle: Bundle?) {
    adapter.onSaveState(bundle)
  }

}
