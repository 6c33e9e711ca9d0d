/*
 * Registers how AlbumArtAllViewImpl fragments receive their dependencies. The subcomponent's
 * Builder is bound into Dagger's class-keyed map of AndroidInjector factories, so looking up
 * AlbumArtAllViewImpl in that map yields a builder for a FragmentScope subcomponent that injects
 * the fragment.
 */
package com.zalrobex.albumart.di.module;

import com.zalrobex.albumart.di.scope.FragmentScope;
import com.zalrobex.albumart.grabber.fragment.all.AlbumArtAllViewImpl;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Dagger 2 module to configure the dagger dependencies for the album art all screen fragment
 */
@dagger.Module(subcomponents = AlbumArtFragmentBuilderModule_AddFragmentAll
        .AlbumArtAllViewImplSubcomponent.class)
public abstract class AlbumArtFragmentBuilderModule_AddFragmentAll {

    private AlbumArtFragmentBuilderModule_AddFragmentAll() {
    }

    /**
     * Binds only aliases the Builder as an AndroidInjector.Factory, so the method needs no body;
     * the ClassKey fixes the map key, and Dagger rejects two entries with the same key.
     */
    @Binds
    @IntoMap
    @ClassKey(AlbumArtAllViewImpl.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            AlbumArtAllViewImplSubcomponent.Builder builder);

    /**
     * FragmentScope ties scoped bindings to this subcomponent, so they live as long as the
     * injector built for one fragment.
     */
    @FragmentScope
    @Subcomponent
    public interface AlbumArtAllViewImplSubcomponent extends
            AndroidInjector<AlbumArtAllViewImpl> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AlbumArtAllViewImpl> {}
    }
}
