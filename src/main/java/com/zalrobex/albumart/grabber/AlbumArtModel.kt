/*
 * Holds application-wide album art state and publishes it to observers through four behavior
 * subjects (fab, download, load, save) and a filter processor. searchSingleAlbumArt builds a
 * shared, replayed search and then moves the download state to OBSERVING, so a subscriber can pick
 * the search up through currentSearchObservable. Saving loads or crops a bitmap, scales it to the
 * preferred square size, writes a JPEG named by the current millis and updates the MediaStore. The
 * Completable fails if that update returns false. unbind completes every subject unless the view
 * is only changing configuration; completed subjects emit nothing further.
 */
package com.zalrobex.albumart.grabber

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore

import com.zalrobex.albumart.R
import com.zalrobex.albumart.base.BaseModel
import com.zalrobex.albumart.di.module.AlbumArtApplicationModule
import com.zalrobex.albumart.di.qualifier.SubjectQualifier
import com.zalrobex.albumart.di.scope.ApplicationScope
import com.zalrobex.albumart.grabber.DownloadState.ERROR
import com.zalrobex.albumart.grabber.DownloadState.OBSERVING
import com.zalrobex.albumart.grabber.DownloadState.START
import com.zalrobex.albumart.grabber.DownloadState.STOPPED
import com.zalrobex.albumart.grabber.FabState.HIDDEN
import com.zalrobex.albumart.grabber.FabState.MULTI
import com.zalrobex.albumart.grabber.FabState.SINGLE
import com.zalrobex.albumart.grabber.LoadState.Type.LOADED
import com.zalrobex.albumart.grabber.LoadState.Type.LOADING
import com.zalrobex.albumart.grabber.LoadState.Type.LOAD_ERROR
import com.zalrobex.albumart.grabber.LoadState.Type.WAITING
import com.zalrobex.albumart.grabber.net.ArtworkFinder
import com.zalrobex.albumart.grabber.service.ArtworkManager
import com.zalrobex.albumart.grabber.service.ArtworkService
import com.zalrobex.albumart.utils.io.LoadBitmap
import com.zalrobex.albumart.utils.io.PersistBitmap
import com.zalrobex.albumart.utils.media.Album
import com.zalrobex.albumart.utils.media.MEDIASTORE_ALBUM_ART_URL
import com.zalrobex.albumart.utils.media.SearchParams
import com.zalrobex.albumart.utils.media.getAlbumArt
import com.zalrobex.albumart.utils.media.getAlbumArtList
import com.zalrobex.albumart.utils.media.removeMediaStoreAlbumArt
import com.zalrobex.albumart.utils.media.updateMediaStoreAlbumArt
import com.zalrobex.albumart.utils.misc.Time
import com.zalrobex.albumart.utils.rx.rxContentObserver
import com.zalrobex.albumart.utils.ui.crop.CropImage

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.io.File
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named

@ApplicationScope
class AlbumArtModel @Inject constructor(
    @Named(AlbumArtApplicationModule.APP_CONTEXT) private val context: Context,
    private val prefs: SharedPreferences,
    private val artworkFinder: ArtworkFinder,
    private val persistImage: PersistBitmap,
    private val loadBitmap: LoadBitmap,
    private val time: Time,
    private val artistFilterProcessor: BehaviorProcessor<SearchItem>,
    @SubjectQualifier(SubjectQualifier.Type.SAVE) private val saveUpdateSubject: BehaviorSubject<SaveState>,
    @SubjectQualifier(SubjectQualifier.Type.LOAD) private val loadUpdateSubject: BehaviorSubject<LoadState>,
    @SubjectQualifier(SubjectQualifier.Type.FAB) private val fabSubject: BehaviorSubject<FabState>,
    @SubjectQualifier(SubjectQualifier.Type.DOWNLOAD) private val downloadSubject: BehaviorSubject<DownloadState>
) : BaseModel() {

    var chooserResult : String? = null

    /**
     * Holds the latest search until removeCurrentSearchObservable or a final unbind sets it back
     * to null; null means no search is held.
     */
    private var searchObservable: Observable<String>? = null

    val currentSearchObservable: Observable<String>?
        get() = searchObservable

    fun removeCurrentSearchObservable() {
        searchObservable = null
    }

    //Subscribe to Images stored in the mediastore
    val contentChangeObserver: Flowable<Uri> =
        rxContentObserver(context, MEDIASTORE_ALBUM_ART_URL).debounce(1, TimeUnit.SECONDS)

    /**
     * On a configuration change the subjects stay open, so a recreated view can resubscribe and
     * receive the last value each one holds.
     */
    override fun unbind(isChangingConfigurations: Boolean) {
        if (!isChangingConfigurations) {
            fabSubject.onComplete()
            downloadSubject.onComplete()
            loadUpdateSubject.onComplete()
            saveUpdateSubject.onComplete()
            searchObservable = null
        }
    }

    fun observeFabState(): Observable<FabState> = fabSubject

    fun observeDownloadState(): Observable<DownloadState> = downloadSubject

    fun observeSavingState(): Observable<SaveState> = saveUpdateSubject

    fun observeLoadingState(): Observable<LoadState> = loadUpdateSubject

    /**
     * SearchItem is a data class, so an equal item offered twice in a row reaches subscribers only
     * once.
     */
    fun observeFilterUpdates(): Flowable<SearchItem> = artistFilterProcessor.distinctUntilChanged()

    fun updateArtistFilter(searchItem: SearchItem) {
        // BehaviorProcessor.offer drops the item and returns false when a subscriber has no
        // outstanding request; that result is ignored here.
        artistFilterProcessor.offer(searchItem)
    }

    /**
     * Null until the processor has accepted a first item.
     */
    fun getArtistFilterState(): SearchItem? = artistFilterProcessor.value

    fun setLoadingStateWaiting() = loadUpdateSubject.onNext(LoadState(null, WAITING))

    fun startDownloadingMissingAlbumArt() {
        // The bulk download of missing art runs in ArtworkService; this call only starts it with
        // the matching action.
        context.startService(serviceIntent(ArtworkService.ACTION_DOWNLOAD_MISSING_ALBUM_ART))
    }

    /**
     * Only signals START; no search is built until searchSingleAlbumArt runs.
     */
    fun startSingleAlbumArtDownload() = downloadSubject.onNext(START)

    fun searchSingleAlbumArt(params : SearchParams) {

        // Falls back to "3" when the preference is absent; a non-numeric stored value makes toInt
        // throw.
        val matchingType = prefs.getString(context.getString(R.string.preference_key_image_matching), null) ?:"3"
        val imageMatchingPolicy = ArtworkManager.createPolicy(matchingType.toInt())

        // Nothing is searched until the first subscription, and replay().autoConnect() shares that
        // one run so later subscribers also get every earlier result. The fab is hidden on each
        // subscribe and set back to SINGLE on completion, error or dispose.
        searchObservable = artworkFinder.findAlbumArt(params, imageMatchingPolicy)
                .observeOn(AndroidSchedulers.mainThread())
                .replay().autoConnect()
                .doOnSubscribe { fabSubject.onNext(HIDDEN) }
                .doOnError { downloadSubject.onNext(ERROR) }
                .doFinally { fabSubject.onNext(SINGLE) }

        // Tells observers the search is ready to subscribe to through currentSearchObservable.
        downloadSubject.onNext(OBSERVING)
    }

    fun stopSingleAlbumArtDownload() = downloadSubject.onNext(STOPPED)

    fun removeAlbumArt(albumId: Long) {
        removeMediaStoreAlbumArt(context, albumId)
    }

    fun updateSingleAlbumArt(albumId: Long, imageUrl: String) : Completable {

        // The preferred size, 500 when unset, serves as both width and height.
        val size = (prefs.getString(context.getString(R.string.preference_key_image_size), null) ?:"500").toInt()

        // fromCallable defers the load until subscription, and no scheduler is set here, so it
        // runs on the caller's chosen scheduler.
        return Single.fromCallable { loadBitmap.get(context, imageUrl, size, size) }
                .flatMapCompletable { saveAlbumArt(albumId, it) }
    }

    // Returns a list of all album information saved on device
    fun getAlbumList(): List<Album> = getAlbumArtList(context, false)

    // Returns a list of all albums on the device filtered by artist name
    fun getAlbumList(artistName : String): List<Album> {
        // LIKE with %name% matches anywhere in the artist name, e.g. "Beat" matches "The Beatles".
        // Results are sorted by album title ignoring case.
        val selection = MediaStore.Audio.Albums.ARTIST + " LIKE ?"
        val selectionArgs = arrayOf("%$artistName%")
        val sortOrder = MediaStore.Audio.Albums.ALBUM + " COLLATE NOCASE"

        return getAlbumArtList(context, false, selection, selectionArgs, sortOrder)
    }

    //Return Album art location for given id
    fun getAlbumArtForId(albumId: Long): String? = getAlbumArt(albumId, context)

    fun setFabStateMulti() = fabSubject.onNext(MULTI)

    fun setFabStateSingle() = fabSubject.onNext(SINGLE)

    fun cropAndSaveImage(albumId: Long, positions: CropImage.GridPositions, tempImage: File) {

        // The emitted order is SAVING, then COMPLETE or ERROR, then IDLE, because doAfterTerminate
        // runs after the subscriber's callbacks. These emissions come from an io thread.
        Single.fromCallable { cropImage(positions, tempImage) }
                .flatMapCompletable { saveCroppedBitmap(albumId, it) }
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { saveUpdateSubject.onNext(SaveState.SAVING) }
                .doAfterTerminate { saveUpdateSubject.onNext(SaveState.IDLE) }
                .subscribe({ saveUpdateSubject.onNext(SaveState.COMPLETE) }, {
                    saveUpdateSubject.onNext(SaveState.ERROR)
                    it.printStackTrace() })
    }

    fun saveTempImage(imageUrl: String) {
        // LOADING is emitted on subscribe, before the io work starts. The saved file travels out
        // in the LOADED state, and a failure in either loading or saving emits LOAD_ERROR instead.
        Single.fromCallable { loadBitmap.get(context, imageUrl, Int.MIN_VALUE, Int.MIN_VALUE) }
                .subscribeOn(Schedulers.io())
                .doOnSubscribe{ loadUpdateSubject.onNext(LoadState(null, LOADING)) }
                .map { persistImage.save(context, it, "temp_crop_image.jpg", 100) }
                .subscribe({ loadUpdateSubject.onNext(LoadState(it, LOADED)) }, {
                    loadUpdateSubject.onNext(LoadState(null, LOAD_ERROR))
                    it.printStackTrace() })
    }

    private fun serviceIntent(action: String) = Intent(context, ArtworkService::class.java).setAction(action)

    /**
     * JPEG quality comes from preferences, 100 when unset. The file name is taken from
     * time.getTimeAsMillis() only when the save runs, not when the Completable is built.
     */
    private fun saveAlbumArt(albumId: Long, bitmap : Bitmap) : Completable {

        val quality = (prefs.getString(context.getString(R.string.preference_key_image_settings),null) ?:"100").toInt()

        // File name of the updated album art is taken when the save runs
        return Single.fromCallable { persistImage.save(context, bitmap, "${time.getTimeAsMillis()}.jpg", quality) }
                     .map { updateMediaStoreAlbumArt(albumId, it, context) }
                     .flatMapCompletable { updated ->
                           if (updated) Completable.complete()
                           else Completable.error { Exception("Error updating MediaStore for album id : $albumId") }
                     }
    }

    /**
     * Grid positions are percentages of each side. Example: for a 1000x800 image with left 10,
     * right 90, top 0 and bottom 100, widthPercent is 10, so x runs from 100 to 900 and the width
     * is 800. heightPercent is 8, so y runs from 0 to 800 and the height is 800. The result is an
     * 800x800 crop.
     */
    private fun cropImage(gridPositions: CropImage.GridPositions, tempImage: File): Bitmap {
        val bitmap = BitmapFactory.decodeFile(tempImage.absolutePath)
        val width = bitmap.width
        val height = bitmap.height

        val widthPercent = width / 100f
        val heightPercent = height / 100f
        val cropStartX = (gridPositions.leftAsPercentage() * widthPercent).toInt()
        val cropEndX = (widthPercent * gridPositions.rightAsPercentage()).toInt()
        val cropStartY = (gridPositions.topAsPercentage() * heightPercent).toInt()
        val cropEndY = (heightPercent * gridPositions.bottomAsPercentage()).toInt()
        val cropWidth = cropEndX - cropStartX
        val cropHeight = cropEndY - cropStartY

        // When the crop covers the whole image, the decoded bitmap is returned as is and is not
        // recycled.
        if (width == cropWidth && height == cropHeight) return bitmap

        val croppedBitmap = Bitmap.createBitmap(bitmap, cropStartX, cropStartY, cropWidth, cropHeight)
        // The cropped copy is already made, so the source pixels can be freed.
        bitmap.recycle()

        return croppedBitmap
    }

    /**
     * Cropped images take the same scale-and-save path as downloaded ones.
     */
    private fun saveCroppedBitmap(albumId: Long, croppedBitmap: Bitmap) : Completable =
            updateSingleAlbumArt(albumId, croppedBitmap)

    /**
     * createScaledBitmap ignores the aspect ratio, so an 800x600 crop becomes 500x500 at the
     * default size. Filtering is off.
     */
    private fun updateSingleAlbumArt(albumId: Long, bitmap: Bitmap) : Completable {

        val size = (prefs.getString(context.getString(R.string.preference_key_image_size), null)
                ?:"500").toInt()

        return Single.fromCallable { Bitmap.createScaledBitmap(bitmap, size, size, false) }
                .flatMapCompletable { saveAlbumArt(albumId, it) }
    }
}
