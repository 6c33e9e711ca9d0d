/*
 * Drives the single-album screen: it reads the album from the fragment arguments, shows that
 * album's current artwork and keeps it refreshed, lists search results or a picked image in a
 * horizontal snapping list, and writes a chosen image back to the album. The model's download
 * state steers searching: START checks the view's search parameters, OBSERVING subscribes to the
 * model's result stream, and STOPPED, IDLE or ERROR drop that stream. setupView must run after the
 * view is bound, and unbindView disposes the four stored subscriptions.
 */
package com.zalrobex.albumart.grabber.fragment.single

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.crashlytics.android.Crashlytics
import com.zalrobex.albumart.base.BasePresenter
import com.zalrobex.albumart.crop.CropViewImpl
import com.zalrobex.albumart.di.scope.FragmentScope
import com.zalrobex.albumart.grabber.AlbumArtModel
import com.zalrobex.albumart.grabber.DownloadState
import com.zalrobex.albumart.grabber.fragment.single.adapter.SearchAdapterDecorator
import com.zalrobex.albumart.grabber.fragment.single.adapter.SearchResultAdapter
import com.zalrobex.albumart.utils.media.Album
import com.zalrobex.albumart.utils.media.SearchParams
import com.zalrobex.albumart.utils.media.SelectableImage
import com.zalrobex.albumart.utils.media.SelectableState
import com.zalrobex.albumart.utils.rx.rxDispose
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@FragmentScope
class AlbumArtSinglePresenter @Inject constructor(
        internal val model: AlbumArtModel,
        private val searchResultAdapter: SearchResultAdapter,
        private val recyclerOverdrawDecorator: SearchAdapterDecorator)
    : BasePresenter<AlbumArtSingleView>() {

    companion object {
        const val SINGLE_ALBUM_KEY: String = "single_album_key"
        const val SINGLE_ALBUM_TRANSITION_KEY: String = "single_album_transition_key"
        /**
         * Request codes passed to startActivityForResult; onChooserResult ignores any result whose
         * code is not CHOOSER_REQUEST_CODE.
         */
        const val CHOOSER_REQUEST_CODE: Int = 32000
        const val CROP_REQUEST_CODE: Int = 32001
    }

    /**
     * Set from the fragment arguments in setupView; while it is null, the art update, crop and
     * removal calls do nothing.
     */
    private var singleAlbum: Album? = null
    private var downloadDisposable: Disposable? = null
    private var searchDisposable: Disposable? = null
    private var selectableAlbumDisposable: Disposable? = null
    private var artUpdateDisposable: Disposable? = null
    /**
     * Built once and reused for every chooser launch; it asks for any openable image document.
     */
    private val chooserIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")

    override fun unbindView() {
        super.unbindView()
        rxDispose(artUpdateDisposable, downloadDisposable, searchDisposable, selectableAlbumDisposable)
    }

    fun setupView(recyclerView: RecyclerView, albumImage: ImageView, context: Context, args: Bundle) {
        downloadDisposable = model.observeDownloadState().subscribe { onDownloadUpdate(it) }
        recyclerView.layoutManager = LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false)
        // The adapter and decorator wait until the list has a nonzero width, because the decorator
        // is set up from that width. The listener removes itself, so this block runs once.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (recyclerView.width > 0) {
                            recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            LinearSnapHelper().attachToRecyclerView(recyclerView)
                            recyclerView.adapter = searchResultAdapter
                            recyclerOverdrawDecorator.setupDecorator(context, recyclerView.width)
                            recyclerView.addItemDecoration(recyclerOverdrawDecorator)
                            selectableAlbumDisposable = observeActiveImage()
                            // A picked image already stored in the model, for example across a
                            // configuration change, is shown again as a result.
                            model.chooserResult?.let { searchResultAdapter.addResult(it, false); view?.onResultUpdate() }
                        }
                    }
                })
        albumImage.transitionName = args.getString(SINGLE_ALBUM_TRANSITION_KEY)
        singleAlbum = args.getParcelable(SINGLE_ALBUM_KEY)
        singleAlbum?.apply {
            view?.showAlbumEditTextInformation(albumName, artistName)
            // startWith shows the current art at once, and each content change then re-reads it. A
            // missing art path becomes an empty string.
            artUpdateDisposable = model.contentChangeObserver.
                    flatMap { Flowable.fromCallable { model.getAlbumArtForId(albumId) ?: "" } }.
                    startWith(model.getAlbumArtForId(albumId) ?: "").subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe { view?.showAlbumArt(it) }
        }
    }

    fun updateSingleAlbumArt(imageUrl: String) {
        singleAlbum?.apply {
            model.updateSingleAlbumArt(albumId, imageUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { rxDispose(selectableAlbumDisposable); view?.showProgressBar(View.VISIBLE) }
                    .subscribe({
                        // Selection updates are paused while the art is written, and disposal
                        // reports NOT_SELECTABLE. They resume after success or failure, but only
                        // if a view is still attached.
                        ifAttached { selectableAlbumDisposable = observeActiveImage() }
                        view?.showProgressBar(View.INVISIBLE)
                    }, {
                        ifAttached { selectableAlbumDisposable = observeActiveImage() }
                        view?.showProgressBar(View.INVISIBLE)
                        view?.showToast("Error Updating Album Artwork")
                    })
        }
    }

    fun startImageChooser(fragment: Fragment) {
        fragment.startActivityForResult(chooserIntent, CHOOSER_REQUEST_CODE)
    }

    fun startCropTool(fragment: Fragment, imageLocation: String) {
        singleAlbum?.apply {
            fragment.startActivityForResult(Intent(fragment.activity, CropViewImpl::class.java).apply {
                putExtra(CropViewImpl.CROP_IMAGE_LOCATION_EXTRA, imageLocation)
                putExtra(CropViewImpl.CROP_ALBUM_ID_EXTRA, albumId)
            }, CROP_REQUEST_CODE)
        }
    }

    /**
     * Only the chooser request is handled, and a result without a URI is ignored. The running
     * search is stopped, and the picked URI replaces every result and is stored in the model so
     * setupView can restore it.
     */
    fun onChooserResult(requestCode: Int, data: Intent?) {
        if (requestCode == CHOOSER_REQUEST_CODE) {
            data?.data?.apply {
                rxDispose(searchDisposable)
                model.removeCurrentSearchObservable()
                model.chooserResult = toString()
                recyclerOverdrawDecorator.clearViewMap()
                searchResultAdapter.clearResults()
                searchResultAdapter.addResult(toString(), false)
                view?.onResultUpdate()
            }
        }
    }

    fun removeAlbumArt() {
        singleAlbum?.apply { model.removeAlbumArt(albumId) }
    }

    fun setFabState() {
        model.setFabStateSingle()
    }

    private fun onDownloadUpdate(downloadState: DownloadState) {
        when (downloadState) {
            // view!! means START needs a bound view.
            DownloadState.START -> checkParamsAndSearch(view!!.currentSearchInformation)
            DownloadState.OBSERVING -> searchDisposable = observeSearchResults(model.currentSearchObservable)
            DownloadState.STOPPED, DownloadState.IDLE, DownloadState.ERROR -> resetObservable()
            else -> { /** NO OP **/ }
        }
    }

    private fun checkParamsAndSearch(params: SearchParams) {
        // Invalid parameters stop the download instead of starting a search.
        if (params.isValidSearch()) model.searchSingleAlbumArt(params) else model.stopSingleAlbumArtDownload()
    }

    private fun observeActiveImage(): Disposable =
            recyclerOverdrawDecorator.observeActiveImage()
                    .doOnDispose {
                        // Disposing, as updateSingleAlbumArt and unbindView do, resets the view to
                        // NOT_SELECTABLE.
                        view?.onSelectableImageUpdate(SelectableImage(SelectableState.NOT_SELECTABLE, null))
                    }
                    .subscribe { view?.onSelectableImageUpdate(it) }

    /**
     * Returns null when the model has no current search stream. On subscribe, any picked image and
     * old results are cleared before the first result arrives. Each result is then appended, and
     * errors are logged to Crashlytics.
     */
    private fun observeSearchResults(searchObservable: Observable<String>?) =
            searchObservable?.
                    doOnSubscribe {
                        model.chooserResult = null
                        recyclerOverdrawDecorator.clearViewMap()
                        searchResultAdapter.clearResults()
                        view?.onResultUpdate()
                    }?.
                    subscribeOn(AndroidSchedulers.mainThread())?.
                    subscribe({
                        searchResultAdapter.addResult(it, true)
                        view?.onResultUpdate()
                    }, { Crashlytics.logException(RuntimeException("Error observing search results", it)) })

    override fun unbind(isChangingConfigurations: Boolean) {
        super.unbind(isChangingConfigurations)
        // A picked image survives configuration changes and is dropped on any other unbind.
        if (!isChangingConfigurations) model.chooserResult = null
    }

    /**
     * Stops listening to results and has the model drop its current search stream.
     */
    private fun resetObservable() {
        rxDispose(searchDisposable)
        searchDisposable = null
        model.removeCurrentSearchObservable()
    }
}
