/*
 * Sets up and tears down the scrolling list of all albums, and opens a single album when one is
 * tapped. setupAdapter gives the RecyclerView a linear layout, the injected adapter and a touch
 * scroller. It starts the adapter observing album art from the media store URL and subscribes to
 * item clicks. A click builds a single-album fragment from the clicked album and its transition
 * name, sets transitions on both fragments, and replaces the content container with a back-stack
 * entry. unbindView reverses setupAdapter, and the search filter methods pass SearchItems on to
 * the model.
 */
package com.zalrobex.albumart.grabber.fragment.all

import android.content.Context
import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrobex.albumart.R
import com.zalrobex.albumart.base.BasePresenter
import com.zalrobex.albumart.di.module.AlbumArtApplicationModule
import com.zalrobex.albumart.di.scope.FragmentScope
import com.zalrobex.albumart.grabber.AlbumArtModel
import com.zalrobex.albumart.grabber.SearchItem
import com.zalrobex.albumart.grabber.fragment.all.adapter.AlbumArtAdapter
import com.zalrobex.albumart.grabber.fragment.all.adapter.AlbumArtScroller
import com.zalrobex.albumart.grabber.fragment.single.AlbumArtSinglePresenter
import com.zalrobex.albumart.grabber.fragment.single.AlbumArtSingleViewImpl
import com.zalrobex.albumart.utils.media.MEDIASTORE_ALBUM_ART_URL
import com.zalrobex.albumart.utils.rx.rxDispose
import com.zalrobex.albumart.utils.ui.Transitions
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named

@FragmentScope
class AlbumArtAllPresenter @Inject constructor(private val model: AlbumArtModel,
                                               private val albumArtAdapter: AlbumArtAdapter,
                                               private val transitions: Transitions,
                                               @Named(AlbumArtApplicationModule.APP_CONTEXT) private val context: Context) :
  BasePresenter<AlbumArtAllView>() {

  /**
   * Holds the click subscription made in setupAdapter; it stays null until then, so an unbindView
   * before setup passes null to rxDispose.
   */
  private var disposables: CompositeDisposable? = null
  private var albumArtScroller: AlbumArtScroller? = null
  /**
   * Kept only so unbindView can detach the scroller; cleared on unbind so the presenter does not
   * hold the view.
   */
  private var recyclerView: RecyclerView? = null

  override fun unbindView() {
    super.unbindView()
    albumArtAdapter.stopObserving()
    rxDispose(disposables)
      // Both checks matter because unbindView can run when setupAdapter never did, for example
      // when permissions were never granted.
      if (albumArtScroller != null) recyclerView?.removeOnItemTouchListener(albumArtScroller!!)
    recyclerView = null
  }

  /*
   * Update the FAB to allow multi choice
   */
  fun setFabState() = model.setFabStateMulti()

  /*
   * Set up the all images recyclerview adapter with an on click listener to launch the single image view.
   */
  fun setupAdapter(recyclerView: RecyclerView, activityCxt: Context, rootView: CoordinatorLayout, fm: FragmentManager) {
    this.recyclerView = recyclerView
    recyclerView.layoutManager = LinearLayoutManager(activityCxt)
    recyclerView.adapter = albumArtAdapter
    albumArtScroller = AlbumArtScroller(albumArtAdapter, rootView)
    if (albumArtScroller != null) recyclerView.addOnItemTouchListener(albumArtScroller!!)
    // view?.backgroundView is read here, so the presenter must already be bound; otherwise null is
    // passed as the background view.
    albumArtAdapter.startObserving(MEDIASTORE_ALBUM_ART_URL, context, model, view?.backgroundView)
    val disposables = CompositeDisposable()
    // Each click goes to onRecyclerItemClicked with the FragmentManager captured at setup.
    disposables.add(albumArtAdapter.onItemClickObservable().subscribe { onRecyclerItemClicked(it, fm) })
    this.disposables = disposables
  }

  fun updateArtistSearchFilter(searchItem: SearchItem) = model.updateArtistFilter(searchItem)

  /**
   * Clears the filter with the same inactive, null-text item that AlbumSearch sends for blank
   * text.
   */
  fun cancelArtistSearchFilter() = model.updateArtistFilter(SearchItem.of(false, null))

  private fun onRecyclerItemClicked(adapterExtras: AlbumArtAdapter.AdapterExtras, fm: FragmentManager) {
    // arguments bundle for the single album fragment with the selected album and its transition name.
    val bundle = Bundle()
    bundle.putParcelable(AlbumArtSinglePresenter.SINGLE_ALBUM_KEY, adapterExtras.album)
    // The same transition name is used below as the shared element name, so the new fragment can
    // match the tapped view.
    bundle.putString(AlbumArtSinglePresenter.SINGLE_ALBUM_TRANSITION_KEY, adapterExtras.transitionView.transitionName)

    // The current all albums fragment and the single album fragment that replaces it
    val allAlbumArtView = fm.findFragmentById(R.id.album_art_content_view) as AlbumArtAllViewImpl
    val singleAlbumArtView = AlbumArtSingleViewImpl.newInstance(null)
    singleAlbumArtView.arguments = bundle

    // Set individual transitions between elements
    allAlbumArtView.apply {
      // Exit and reenter are set on the outgoing list, so it animates both when leaving and when
      // coming back from the back stack.
      exitTransition = transitions.exitTransition
      reenterTransition = transitions.reenterTransition
    }
    singleAlbumArtView.apply {
      sharedElementEnterTransition = transitions.moveElementTransition
      enterTransition = transitions.enterTransition
      sharedElementReturnTransition = transitions.noElementTransition
    }

    // Add to back stack and navigate
    fm.beginTransaction()
      .replace(R.id.album_art_content_view, singleAlbumArtView)
      .addToBackStack(null)
      .addSharedElement(adapterExtras.transitionView, adapterExtras.transitionView.transitionName)
      .commit()
  }
}
