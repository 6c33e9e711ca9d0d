/*
 * Passes crop and temp-image save requests to AlbumArtModel and forwards the model's saving and
 * loading state streams to the bound CropView on the main thread. bind opens both subscriptions in
 * a new CompositeDisposable, and unbind disposes them. Unless the activity is only being recreated
 * for a configuration change, unbind also tells the model to set its loading state back to
 * waiting. The view drives the order: bind after its layout exists, then save and crop requests,
 * then unbind on destroy.
 */
package com.zalrobex.albumart.crop

import com.zalrobex.albumart.base.BasePresenter
import com.zalrobex.albumart.di.scope.ActivityScope
import com.zalrobex.albumart.grabber.AlbumArtModel
import com.zalrobex.albumart.grabber.LoadState
import com.zalrobex.albumart.utils.ui.crop.CropImage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import javax.inject.Inject

@ActivityScope
class CropPresenter @Inject constructor(private val model: AlbumArtModel) : BasePresenter<CropView>() {

    /**
     * Holds both model subscriptions; it is replaced on every bind and disposed on unbind.
     */
    private var disposable: CompositeDisposable? = null

    fun cropImageAndUpdateMediaStore(albumId: Long, positions: CropImage.GridPositions, tempImage: File) {
        model.cropAndSaveImage(albumId, positions, tempImage)
    }

    fun saveTempImage(imageUrl: String) {
        model.saveTempImage(imageUrl)
    }

    override fun bind(view: CropView) {
        super.bind(view)
        // A new container each time, because adding to a disposed CompositeDisposable disposes the
        // new subscription at once.
        disposable = CompositeDisposable()
        disposable?.run {
            add(model.observeSavingState()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // view can be null after unbindView; the update is then dropped.
                        this@CropPresenter.view?.onSaveStateUpdate(it)
                    })
        }

        disposable?.run {
            add(model.observeLoadingState()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { loadState ->
                        this@CropPresenter.view?.run {
                            onLoadStateUpdate(loadState.type)
                            // Only LOADED hands over a file, and tempImage must be non-null then
                            // or the !! throws inside the subscriber.
                            if (loadState.type == LoadState.Type.LOADED) {
                                onTempImageAvailable(loadState.tempImage!!)
                            }
                        }
                    })
        }
    }

    override fun unbind(isChangingConfigurations: Boolean) {
        super.unbind(isChangingConfigurations)
        disposable?.takeIf { !it.isDisposed }?.dispose()
        // On a rotation the model's loading state is left as it is for the recreated view; only a
        // real finish asks the model to go back to waiting.
        if (!isChangingConfigurations) {
            model.setLoadingStateWaiting()
        }
    }
}
