/*
 * Preference fragment base that injects the concrete fragment from inject() in onAttach, before
 * the superclass attach runs.
 */
package com.zalrobex.albumart.base

import android.content.Context
import com.takisoft.preferencex.PreferenceFragmentCompat
import dagger.android.support.AndroidSupportInjection

abstract class BaseSettingsFragment<F : BaseSettingsFragment<F>> : PreferenceFragmentCompat() {

    abstract fun inject(): F

    override fun onAttach(context: Context?) {
        AndroidSupportInjection.inject(inject())
        super.onAttach(context)
    }

}
