/*
 * Hosts the album-art screen by binding AlbumArtPresenter in onCreate, handing it the FAB and
 * fragment manager, and delegating back presses, menu actions and teardown to it. The presenter
 * calls updateFabState with each FAB state, and this activity turns that state into a FAB icon,
 * progress-bar visibility and a toolbar colour animation. Dagger injects the presenter and the
 * fragment injector exposed to child fragments.
 */
package com.zalrobex.albumart.grabber.activity

import android.animation.ObjectAnimator
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zalrobex.albumart.R
import com.zalrobex.albumart.about.activity.AboutViewImpl
import com.zalrobex.albumart.base.BaseActivity
import com.zalrobex.albumart.grabber.FabState
import com.zalrobex.albumart.settings.activity.SettingsMainViewImpl
import com.zalrobex.albumart.utils.ui.FabBehaviour

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

class AlbumArtViewImpl : BaseActivity<AlbumArtViewImpl>(), AlbumArtView, HasSupportFragmentInjector {

    @Inject
    lateinit var injector: DispatchingAndroidInjector<Fragment>
    @Inject
    lateinit var presenter: AlbumArtPresenter

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = injector

    override fun inject(): AlbumArtViewImpl = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_album_art_main_view)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        presenter.bind(this)
        // A null savedInstanceState marks a fresh start, which is the only case where the
        // presenter adds the initial fragment.
        presenter.setupView(savedInstanceState == null, findViewById(R.id.albumArtFAB), supportFragmentManager)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.album_art_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        item?.let {
            when (it.itemId) {
                // The toolbar's up arrow behaves like the back button, while the other handled
                // items still fall through to return false.
                android.R.id.home -> {
                    onBackPressed()
                    return true
                }
                R.id.menuAbout -> presenter.openActivity(this, AboutViewImpl::class.java)
                R.id.menuRate -> presenter.rateApp(packageName, this)
                R.id.menuSettings -> presenter.openActivity(this, SettingsMainViewImpl::class.java)
            }
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes isChangingConfigurations so the presenter can tell a rotation from a final exit,
        // and this call also releases the FAB subscription.
        presenter.unbind(isChangingConfigurations)
    }

    override fun onBackPressed() {
        // Falls back to default handling only when the presenter reports the press as unhandled,
        // which happens in MULTI state.
        if (!presenter.backPressed(supportFragmentManager)) {
            super.onBackPressed()
        }
    }

    override fun updateFabState(state: FabState) {
        when (state) {
            FabState.SINGLE -> handleSingleFabState()
            FabState.MULTI -> handleMultiFabState()
            FabState.HIDDEN -> handleHiddenFabState()
        }
    }

    private fun handleSingleFabState() {
        val albumArtFAB = findViewById<FloatingActionButton>(R.id.albumArtFAB)
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        setFabImage(R.drawable.ic_download_single, albumArtFAB, progressBar)
    }

    private fun handleMultiFabState() {
        val albumArtFAB = findViewById<FloatingActionButton>(R.id.albumArtFAB)
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        setFabImage(R.drawable.ic_download_all, albumArtFAB, progressBar)
        changeToolbarColor()
    }

    private fun handleHiddenFabState() {
        // While a single download runs, the progress bar takes the FAB's place; setFabImage hides
        // it again once the state leaves HIDDEN.
        findViewById<FloatingActionButton>(R.id.albumArtFAB).hide()
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

    private fun setFabImage(drawable: Int, fab: FloatingActionButton, progressBar: ProgressBar) {
        if (progressBar.visibility == View.VISIBLE) progressBar.visibility = View.GONE
        // Hiding, swapping the icon and showing again makes the icon change visible as an
        // animation.
        fab.hide()
        fab.setImageResource(drawable)
        fab.show()
        fab.layoutParams.let { fabParams ->
            val fabCoordinateParams = fabParams as CoordinatorLayout.LayoutParams
            val fabBehaviour = fabCoordinateParams.behavior as FabBehaviour
            fabBehaviour.showIfHidden(fab)
        }
    }

    private fun changeToolbarColor() {
        val appBarLayout = findViewById<AppBarLayout>(R.id.album_art_app_bar_layout)
        // The app bar's background must be a ColorDrawable, so the animation starts from its
        // current colour and runs to colorPrimaryDark over 1000 ms.
        val colorValues = intArrayOf((appBarLayout.background as ColorDrawable).color, ContextCompat.getColor(this, R.color.colorPrimaryDark))
        // "backgroundColor" resolves to the View setter setBackgroundColor, which ObjectAnimator
        // calls with each interpolated ARGB value.
        val colorAnimator = ObjectAnimator.ofArgb(appBarLayout, "backgroundColor", *colorValues).setDuration(1000)
        colorAnimator.start()
        // With auto-cancel on, a later animator on the same target and property cancels this one
        // instead of both running.
        colorAnimator.setAutoCancel(true)
    }

}
