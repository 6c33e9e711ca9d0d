/*
 * Runs dependency injection on the concrete activity returned by inject(), before the platform
 * onCreate restores any saved state.
 */
package com.zalrobex.albumart.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.android.AndroidInjection

abstract class BaseActivity<Activity : BaseActivity<Activity>> : AppCompatActivity() {

    abstract fun inject(): Activity

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(inject())
        super.onCreate(savedInstanceState)
    }
}
