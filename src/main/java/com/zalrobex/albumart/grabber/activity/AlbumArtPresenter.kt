/*
 * Coordinates the album-art screen's floating action button with the model. setupView subscribes
 * to the model's FAB state stream, and each emitted state is cached in fabState and pushed to the
 * view when one is bound. Clicks and back presses are then routed according to that cached state.
 * unbind releases the subscription through rxDispose.
 */
package com.zalrobex.albumart.grabber.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.FragmentManager

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zalrobex.albumart.R
import com.zalrobex.albumart.base.BasePresenter
import com.zalrobex.albumart.di.scope.ActivityScope
import com.zalrobex.albumart.grabber.AlbumArtModel
import com.zalrobex.albumart.grabber.FabState
import com.zalrobex.albumart.grabber.fragment.all.AlbumArtAllViewImpl
import com.zalrobex.albumart.utils.rx.rxDispose

import io.reactivex.disposables.Disposable

import javax.inject.Inject

@ActivityScope
class AlbumArtPresenter @Inject constructor(private val model: AlbumArtModel) : BasePresenter<AlbumArtView>() {

    /**
     * The last state seen from the model, read by clicks and back presses; it is SINGLE until the
     * first emission arrives.
     */
    private var fabState = FabState.SINGLE
    private var fabDisposable: Disposable? = null

    override fun unbind(isChangingConfigurations: Boolean) {
        super.unbind(isChangingConfigurations)
        rxDispose(fabDisposable)
    }

    fun setupView(firstTimeIn: Boolean, fab: FloatingActionButton, fm: FragmentManager) {
        // This runs only on a fresh start, because after recreation the FragmentManager restores
        // the existing fragment and adding it again would stack a duplicate.
        if (firstTimeIn) {
            fm.beginTransaction()
                    .add(R.id.album_art_content_view, AlbumArtAllViewImpl.newInstance(null))
                    .commit()
        }
        fabDisposable = model.observeFabState().subscribe { state -> fabUpdate(state) }
        // The lambda reads the field at click time, so each click uses the latest emitted state
        // rather than the state at setup.
        fab.setOnClickListener { fabClick(fabState) }
    }

    fun backPressed(fm: FragmentManager): Boolean {
        // Returning false lets the activity run its default back handling, which happens only in
        // MULTI.
        return when (fabState) {
            FabState.SINGLE -> {
                fm.popBackStackImmediate()
                true
            }
            FabState.MULTI -> false
            FabState.HIDDEN -> {
                model.stopSingleAlbumArtDownload()
                true
            }
        }
    }

    fun <T : Activity> openActivity(context: Context, activity: Class<T>) {
        context.startActivity(Intent(context, activity))
    }

    fun rateApp(pkgName: String, context: Context) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$pkgName")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$pkgName")))
        }
    }

    private fun fabUpdate(newState: FabState) {
        // Moving from SINGLE to MULTI stops any single download still running before the new state
        // is stored.
        if (fabState == FabState.SINGLE && newState == FabState.MULTI) {
            model.stopSingleAlbumArtDownload()
        }
        fabState = newState
        view?.let {
            it.updateFabState(fabState)
        }
    }

    private fun fabClick(fabState: FabState) {
        when (fabState) {
            FabState.SINGLE -> model.startSingleAlbumArtDownload()
            FabState.MULTI -> model.startDownloadingMissingAlbumArt()
            else -> {
            }
        }
    }

}
