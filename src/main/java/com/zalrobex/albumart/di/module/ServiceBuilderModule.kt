/*
 * Registers an injector for ArtworkService. It is a ServiceScope subcomponent, a child of the
 * application component, and it also installs the bindings from AlbumArtServiceModule.
 */
package com.zalrobex.albumart.di.module

import com.zalrobex.albumart.di.scope.ServiceScope
import com.zalrobex.albumart.grabber.service.ArtworkService

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ServiceBuilderModule {

    @ServiceScope
    @ContributesAndroidInjector(modules = [AlbumArtServiceModule::class])
    abstract fun addAlbumArtService(): ArtworkService
}
