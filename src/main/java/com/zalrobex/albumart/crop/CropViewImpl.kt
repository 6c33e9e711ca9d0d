/*
 * Activity that shows an image, lets the user choose a crop area and finishes with RESULT_OK or
 * RESULT_CANCELED. It reads the album id and image location from the intent, binds CropPresenter
 * and reacts to its load states. WAITING starts saving the image to a temp file. LOADED delivers
 * that file, which is drawn once the container is laid out, and from then on the crop button sends
 * the selected grid positions to be saved. A completed save or a cancel deletes the temp file and
 * finishes.
 */
package com.zalrobex.albumart.crop

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.zalrobex.albumart.R
import com.zalrobex.albumart.base.BaseActivity
import com.zalrobex.albumart.grabber.LoadState
import com.zalrobex.albumart.grabber.LoadState.Type.*
import com.zalrobex.albumart.grabber.SaveState
import kotlinx.android.synthetic.main.activity_crop.*
import java.io.File
import javax.inject.Inject

class CropViewImpl : BaseActivity<CropViewImpl>(), CropView {

    @Inject
    lateinit var presenter: CropPresenter

    /**
     * Image location from the intent, passed to the presenter to be saved as a temp file.
     */
    private var tempImageUrl: String? = null
    /**
     * Album whose artwork is updated; assigned in onCreate.
     */
    private var albumId: Long? = null
    /**
     * Set only by setImage, after the file is confirmed to exist; used for cropping and deleted on
     * exit.
     */
    private var tempImageFile: File? = null

    companion object {
        const val CROP_ALBUM_ID_EXTRA = "com.zalrobex.albumart.crop.ALBUM_ID_EXTRA"
        const val CROP_IMAGE_LOCATION_EXTRA = "com.zalrobex.albumart.crop.IMAGE_LOCATION_EXTRA"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop)
        setSupportActionBar(cropToolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        tempImageUrl = intent.getStringExtra(CROP_IMAGE_LOCATION_EXTRA)
        // getLongExtra falls back to -1, so albumId is never null after this line; a missing extra
        // shows up as -1.
        albumId = intent.getLongExtra(CROP_ALBUM_ID_EXTRA, -1)

        // The presenter's callbacks touch the layout, so binding waits until setContentView has
        // run.
        presenter.bind(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            cancelCropTool()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Back never falls through to the default handling; it always cancels, which also deletes the
     * temp file.
     */
    override fun onBackPressed() {
        cancelCropTool()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing isChangingConfigurations lets the presenter keep the model's loading state
        // across a rotation.
        presenter.unbind(isChangingConfigurations)
    }

    override fun onSaveStateUpdate(state: SaveState) {
        when (state) {
            SaveState.IDLE -> viewIdleState()
            SaveState.SAVING -> viewSavingState()
            SaveState.ERROR -> viewErrorState()
            SaveState.COMPLETE -> viewCompletedState()
        }
    }

    override fun onLoadStateUpdate(type: LoadState.Type) {
        when (type) {
            // WAITING means no temp image exists yet, so this is where loading begins.
            WAITING -> saveTempImage()
            LOADING -> viewLoadingState()
            LOADED -> viewLoadCompletedState()
            LOAD_ERROR -> viewLoadingErrorState()
        }
    }

    private fun viewIdleState() {
        cropImage.isEnabled = true
        cropButton.isClickable = true
    }

    private fun viewSavingState() {
        cropImage.isEnabled = false
        cropButton.isClickable = false
    }

    private fun viewErrorState() {
        Toast.makeText(this, getString(R.string.crop_error), Toast.LENGTH_SHORT).show()
        viewIdleState()
    }

    /**
     * Success path: once the model reports the save is complete, the temp file is no longer
     * needed.
     */
    private fun viewCompletedState() {
        removeTempFile()
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onTempImageAvailable(tempImage: File) {
        cropContainer.apply {
            // Waits for a layout pass so that setImage can read cropContainer's real width and
            // height; the listener removes itself, so it runs only once.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    cropContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // The crop button gets its listener only here, after a temp image exists, so
                    // clicks before loading do nothing.
                    cropButton.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            cropAndUpdateAlbumArtwork()
                        }
                    })
                    setImage(tempImage)
                }
            })

        }
    }

    private fun saveTempImage() {
        // onCreate always assigns albumId, so in practice only a missing image location cancels
        // here.
        if (albumId != null && tempImageUrl != null) {
            presenter.saveTempImage(tempImageUrl!!)
        } else {
            cancelCropTool()
        }
    }

    private fun viewLoadingState() {
        cropSaveProgressBar.visibility = View.VISIBLE
        // The container stays transparent until onResourceReady sets alpha back to 1, which hides
        // the empty crop area while loading.
        cropContainer.alpha = 0f
        cropImage.isEnabled = false
        cropButton.isClickable = false
    }

    private fun viewLoadCompletedState() {
        cropSaveProgressBar.visibility = View.GONE
        cropImage.isEnabled = true
        cropButton.isClickable = true
    }

    private fun viewLoadingErrorState() {
        Toast.makeText(this, getString(R.string.crop_error_loading), Toast.LENGTH_SHORT).show()
        cropSaveProgressBar.visibility = View.GONE
        cropContainer.alpha = 0f
        cropImage.isEnabled = false
        cropButton.isClickable = false
    }


    internal fun setImage(tempImage: File) {
        // A missing path or a path that is not a regular file is ignored; tempImageFile then stays
        // null and cropping does nothing.
        if (tempImage.exists() && tempImage.isFile) {
            tempImageFile = tempImage
            Glide.with(this)
                    .load(Uri.fromFile(tempImage))
                    .asBitmap()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>?) {

                            // Matches the image to the container's shorter side. A 1080x1920
                            // portrait container gives width MATCH_PARENT and height WRAP_CONTENT.
                            // A 1920x1080 landscape one gives width WRAP_CONTENT and height
                            // MATCH_PARENT. A square container gets MATCH_PARENT for both.
                            val width: Int = if (cropContainer.width <= cropContainer.height) FrameLayout.LayoutParams.MATCH_PARENT else FrameLayout.LayoutParams.WRAP_CONTENT
                            val height: Int = if (cropContainer.height > cropContainer.width) FrameLayout.LayoutParams.WRAP_CONTENT else FrameLayout.LayoutParams.MATCH_PARENT

                            cropImage.layoutParams.width = width
                            cropImage.layoutParams.height = height
                            cropImage.setImageBitmap(resource)

                            cropContainer.alpha = 1f

                        }
                    })
        }

    }

    internal fun cropAndUpdateAlbumArtwork() {
        // Does nothing until setImage has accepted a file.
        tempImageFile?.also {
            // albumId!! holds because onCreate always assigns it; currentGridPositions is the crop
            // area the user has selected.
            presenter.cropImageAndUpdateMediaStore(albumId!!, cropImage.currentGridPositions, it)
        }
    }


    private fun cancelCropTool() {
        Glide.clear(cropImage)
        removeTempFile()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun removeTempFile() {
        tempImageFile?.let {
            // Deletes only an existing, writable regular file, and ignores the result of delete.
            if (it.exists() && it.isFile && it.canWrite()) {
                it.delete()
            }
        }
    }

    /**
     * Returns this activity so that BaseActivity injects it.
     */
    override fun inject(): CropViewImpl = this
}
