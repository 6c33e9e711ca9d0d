/*
 * Registers ArtworkService for Android injection by binding its subcomponent's Builder into the
 * class-keyed map of AndroidInjector factories. The subcomponent has ServiceScope and installs
 * AlbumArtServiceModule, so that module's bindings, such as its NotificationManager, are available
 * when the service is injected.
 */
package com.zalrobex.albumart.di.module;

import com.zalrobex.albumart.di.scope.ServiceScope;
import com.zalrobex.albumart.grabber.service.ArtworkService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Dagger 2 module to configure the dagger dependencies for the AlbumArt service
 */
@dagger.Module(subcomponents = ServiceBuilderModule_AddAlbumArtService.ArtworkServiceSubcomponent.class)
public abstract class ServiceBuilderModule_AddAlbumArtService {

    private ServiceBuilderModule_AddAlbumArtService() {
    }

    /**
     * The ClassKey makes ArtworkService the lookup key; no body is needed because Binds only
     * aliases the Builder as an AndroidInjector.Factory.
     */
    @Binds
    @IntoMap
    @ClassKey(ArtworkService.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ArtworkServiceSubcomponent.Builder builder);

    @ServiceScope
    @Subcomponent(modules = {AlbumArtServiceModule.class})
    public interface ArtworkServiceSubcomponent extends AndroidInjector<ArtworkService> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ArtworkService> {}
    }
}
