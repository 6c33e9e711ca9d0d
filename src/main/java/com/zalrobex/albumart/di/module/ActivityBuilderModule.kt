/*
 * Registers one injector per activity. For each, Dagger generates an ActivityScope subcomponent as
 * a child of the application component, so every activity sees the app-wide bindings plus any
 * modules listed for it.
 */
package com.zalrobex.albumart.di.module

import com.zalrobex.albumart.about.activity.AboutViewImpl
import com.zalrobex.albumart.crop.CropViewImpl
import com.zalrobex.albumart.di.scope.ActivityScope
import com.zalrobex.albumart.grabber.activity.AlbumArtViewImpl
import com.zalrobex.albumart.settings.activity.SettingsMainViewImpl

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ActivityBuilderModule {

    @ActivityScope
    @ContributesAndroidInjector(modules = [AlbumArtFragmentBuilderModule::class])
    abstract fun addAlbumArtActivity(): AlbumArtViewImpl

    @ActivityScope
    @ContributesAndroidInjector(modules = [SettingsFragmentBuilderModule::class])
    abstract fun addSettingsActivity(): SettingsMainViewImpl

    /**
     * The about and crop activities get no extra modules, only the bindings they inherit.
     */
    @ActivityScope
    @ContributesAndroidInjector
    abstract fun addAboutActivity(): AboutViewImpl

    @ActivityScope
    @ContributesAndroidInjector
    abstract fun addCropActivity(): CropViewImpl
}
