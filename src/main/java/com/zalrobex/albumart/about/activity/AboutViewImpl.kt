/*
 * Activity for the About screen. It sets up the toolbar with an up button, binds itself to the
 * injected presenter and hands it the list view. It then forwards state saving to the presenter
 * and unbinds the presenter in onDestroy.
 */
package com.zalrobex.albumart.about.activity

import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.zalrobex.albumart.R
import com.zalrobex.albumart.base.BaseActivity
import javax.inject.Inject

class AboutViewImpl : BaseActivity<AboutViewImpl>(), AboutView {

  @Inject lateinit var presenter: AboutPresenter

  override fun doStuff() {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_about)
    setSupportActionBar(findViewById<Toolbar>(R.id.aboutToolbar))
    val actionBar: ActionBar? = supportActionBar

    actionBar?.run {
      setDisplayHomeAsUpEnabled(true)
    }
    presenter.bind(this)
    presenter.setUpView(supportActionBar, this, savedInstanceState, findViewById(R.id.aboutRecyclerView))
  }

  override fun onSaveInstanceState(outState: Bundle?) {
    super.onSaveInstanceState(outState)
    // This relies on the adapter that setUpView created during onCreate, which always runs before
    // the activity saves its state.
    presenter.savedRecyclerState(outState)
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.unbindView()
  }

  override fun inject(): AboutViewImpl {
    return this
  }
}
