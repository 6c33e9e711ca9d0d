/*
 * Wraps a content observer in a Flowable that emits each changed Uri at or below the given one and
 * unregisters the observer on cancellation. A helper disposes any number of nullable disposables
 * in one call.
 */
package com.zalrobex.albumart.utils.rx

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.util.Log
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

fun rxContentObserver(context: Context, uri: Uri): Flowable<Uri> {
   return Flowable.create({ emitter ->
      val observer = object : ContentObserver(null) {
         override fun onChange(selfChange: Boolean, uri: Uri?) {
            Log.e("Robin", uri.toString())
            // Null Uris are dropped, and LATEST backpressure keeps only the newest Uri while the
            // subscriber lags.
            uri?.let { emitter.onNext(uri) }
         }
      }
      context.contentResolver.registerContentObserver(uri, true, observer)
      emitter.setCancellable {
         context.contentResolver.unregisterContentObserver(observer)
      }
   }, BackpressureStrategy.LATEST)
}

fun rxDispose(vararg disposables: Disposable?) {
   disposables.forEach {
      // Null and already disposed entries are skipped, so repeated calls are harmless.
      if(it !=null && !it.isDisposed) it.dispose()
   }
}
