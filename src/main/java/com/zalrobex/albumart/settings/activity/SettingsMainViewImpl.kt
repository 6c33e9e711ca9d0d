/*
 * Hosts the settings screen by installing the toolbar as action bar with a title and up
 * navigation, then placing the settings fragment in the content view. It also supplies the
 * injector that fragments inside it use.
 */
package com.zalrobex.albumart.settings.activity

import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.zalrobex.albumart.R
import com.zalrobex.albumart.base.BaseActivity
import com.zalrobex.albumart.settings.fragment.SettingsFragmentViewImpl

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

class SettingsMainViewImpl : BaseActivity<SettingsMainViewImpl>(), HasSupportFragmentInjector {

    @Inject
    lateinit var injector: DispatchingAndroidInjector<Fragment>

    /**
     * Hands fragments the injected dispatcher, so it must be set before any fragment asks for it.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = injector
    override fun inject(): SettingsMainViewImpl = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        setSupportActionBar(findViewById<Toolbar>(R.id.settingsToolbar))
        // Works only after setSupportActionBar, because supportActionBar stays null until then.
        supportActionBar?.title = getString(R.string.settings)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The fragment manager restores the fragment after recreation, so adding it again would
        // stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.settings_content_view, SettingsFragmentViewImpl.newInstance(null))
                    .commit()
        }
    }
}
