/*
 * Implements the loader for Bitmaps with a Glide request that scales the image to fit center
 * within the given width and height.
 */
package com.zalrobex.albumart.utils.io

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import java.util.concurrent.ExecutionException

class LoadBitmap : Load<Bitmap> {

    /**
     * The final get() blocks the calling thread until Glide finishes, and failures surface as the
     * declared exceptions.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    override fun get(context: Context, imageUrl: String, width: Int, height: Int): Bitmap =
        Glide.with(context)
            .load(imageUrl)
            .asBitmap()
            .fitCenter()
            .into(width, height)
            .get()

}
