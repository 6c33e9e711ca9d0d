/*
 * Fragment that lists all albums and forwards search text to the presenter. In onActivityCreated
 * it binds the presenter, sets the FAB state and the title, and checks permissions. The list is
 * set up only in onPermissionsGranted, and a denial requests permissions again. The options menu
 * hides two items and connects the search view to the presenter's artist filter through
 * AlbumSearch. onDestroyView clears the search, detaches its listeners and unbinds the presenter.
 */
package com.zalrobex.albumart.grabber.fragment.all

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.zalrobex.albumart.R
import com.zalrobex.albumart.base.BaseFragment
import com.zalrobex.albumart.grabber.SearchItem
import com.zalrobex.albumart.grabber.activity.AlbumArtViewImpl
import com.zalrobex.albumart.utils.permissions.PermissionsManager
import javax.inject.Inject

class AlbumArtAllViewImpl : BaseFragment<AlbumArtAllViewImpl>(), AlbumArtAllView {

  @Inject lateinit var presenter: AlbumArtAllPresenter
  @Inject lateinit var permissionsManager: PermissionsManager

  private var albumSearch: AlbumSearch? = null

  companion object {
    @JvmStatic
    fun newInstance(bundle: Bundle?): AlbumArtAllViewImpl {
      val fragment = AlbumArtAllViewImpl()
      // Arguments are set only when a bundle is given; null leaves them unset.
      bundle?.apply { fragment.arguments = bundle }
      return fragment
    }
  }

  /**
   * Uses view!!, so reading this before onCreateView or after the view is destroyed throws.
   */
  override val backgroundView: View
    get() = view!!.findViewById<ImageView>(R.id.noItemsImage)

  override fun inject() = this

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
    inflater.inflate(R.layout.fragment_album_art_all_view, container, false)

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    setHasOptionsMenu(true)
    // Binding must come before checkPermissions, because setupAdapter reads backgroundView from
    // the bound view.
    presenter.bind(this)
    presenter.setFabState()
    (activity as AlbumArtViewImpl).supportActionBar?.apply {
      title = activity!!.getString(R.string.album_art_main_title)
      setDisplayHomeAsUpEnabled(false)
    }
    addPermissionsManager(permissionsManager)
    checkPermissions()
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    menu.removeItem(R.id.menuChooseFromStorage)
    menu.removeItem(R.id.menuRemoveAlbumArt)
    val searchView = (menu.findItem(R.id.action_search)?.actionView as? SearchView)
    // A new AlbumSearch replaces the previous one each time the menu is prepared with a search
    // view. If there is none, the old one is kept and just gets the listener again.
    if (searchView != null) albumSearch = AlbumSearch(searchView)
    albumSearch?.addListener(object : AlbumSearch.OnSearchItemUpdateListener {
      override fun updated(searchItem: SearchItem) {
        presenter.updateArtistSearchFilter(searchItem)
      }
    })
    super.onPrepareOptionsMenu(menu)
  }

  override fun onResume() {
    super.onResume()
    presenter.onResume()
  }

  override fun onPause() {
    super.onPause()
    presenter.onPause()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the text first makes onQueryTextChange send an inactive item, which resets the
    // filter before the listener is removed.
    albumSearch?.cancelSearchText()
    albumSearch?.removeListenersAndCallbacks()
    presenter.unbindView()
  }

  override fun onPermissionsGranted() {
    val recyclerView = view!!.findViewById<RecyclerView>(R.id.allAlbumsRecyclerView)
    // The root view is cast to CoordinatorLayout, so the layout's root must be one, and the
    // fragment must still be attached for activity and fragmentManager.
    presenter.setupAdapter(recyclerView, activity!!, view as CoordinatorLayout, fragmentManager!!)
  }

  override fun onPermissionsDenied() {
    requestPermissions()
  }
}
