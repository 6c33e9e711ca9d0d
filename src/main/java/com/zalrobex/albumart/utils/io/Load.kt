/*
 * Defines a blocking loader that turns an image URL and target size into a T.
 */
package com.zalrobex.albumart.utils.io

import android.content.Context
import java.util.concurrent.ExecutionException

interface Load<out T> {

    @Throws(InterruptedException::class, ExecutionException::class)
    fun get(context: Context, imageUrl: String, width: Int, height: Int): T
}
