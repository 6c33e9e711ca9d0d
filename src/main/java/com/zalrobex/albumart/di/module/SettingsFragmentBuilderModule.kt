/*
 * Installed by the settings activity's subcomponent, so this fragment's injector is a child of it.
 * With no scope annotation, it can hold no scoped bindings of its own.
 */
package com.zalrobex.albumart.di.module

import com.zalrobex.albumart.settings.fragment.SettingsFragmentViewImpl

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Dagger injector for Settings fragment.
 */
@Module
abstract class SettingsFragmentBuilderModule {

    @ContributesAndroidInjector
    abstract fun addFragmentSettings(): SettingsFragmentViewImpl
}
