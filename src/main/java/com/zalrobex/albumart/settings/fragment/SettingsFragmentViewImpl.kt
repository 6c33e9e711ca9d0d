package com.zalrobex.albumart.settings.fragment

import android.os.Bundle

import com.zalrobex.albumart.R
import com.zalrobex.albumart.base.BaseSettingsFragment

class SettingsFragmentViewImpl : BaseSettingsFragment<SettingsFragmentViewImpl>() {

    override fun onCreatePreferencesFix(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.fragment_settings, rootKey)
    }

    override fun inject(): SettingsFragmentViewImpl = this

    companion object {

        /**
         * Use this factory method to create a new instance of this fragment using the provided arguments.
         *
         * @param bundle optional fragment arguments
         *
         * @return [SettingsFragmentViewImpl].
         */
        @JvmStatic
        fun newInstance(
                bundle: Bundle?
        ): SettingsFragmentViewImpl = SettingsFragmentViewImpl().apply {
            // A null bundle leaves arguments unset, so the fragment sees null rather than an empty
            // bundle.
            bundle?.let {
                arguments = it
            }
        }
    }
}
