/*
 * Injects the concrete service from inject() in onCreate before the superclass call, and hands
 * every binding client the binder from getBinder().
 */
package com.zalrobex.albumart.base

import android.app.Service
import android.content.Intent
import android.os.IBinder
import dagger.android.AndroidInjection

abstract class BaseBoundService<Binder : IBinder, S : BaseBoundService<Binder, S>> : Service() {

    abstract fun inject(): S
    abstract fun getBinder(): Binder

    override fun onCreate() {
        AndroidInjection.inject(inject())
        super.onCreate()
    }

    override fun onBind(intent: Intent?): IBinder? = getBinder()

}
