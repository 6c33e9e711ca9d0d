/*
 * Registers FragmentScope injectors for the two grabber fragments. Since this module is installed
 * in the album-art activity's subcomponent, each fragment subcomponent is a child of it and can
 * use both activity and app bindings.
 */
package com.zalrobex.albumart.di.module

import com.zalrobex.albumart.di.scope.FragmentScope
import com.zalrobex.albumart.grabber.fragment.all.AlbumArtAllViewImpl
import com.zalrobex.albumart.grabber.fragment.single.AlbumArtSingleViewImpl

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class AlbumArtFragmentBuilderModule {

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun addFragmentAll(): AlbumArtAllViewImpl

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun addFragmentSingle(): AlbumArtSingleViewImpl
}
