/*
 * Wires AlbumArtSingleViewImpl into Android injection. A FragmentScope subcomponent whose Builder
 * is bound as the AndroidInjector.Factory for that class fills the class-keyed factory map, and a
 * fragment of that class is injected through a subcomponent built from it.
 */
package com.zalrobex.albumart.di.module;

import com.zalrobex.albumart.di.scope.FragmentScope;
import com.zalrobex.albumart.grabber.fragment.single.AlbumArtSingleViewImpl;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Dagger 2 module to configure the dagger dependencies for the album art single screen fragment
 */
@dagger.Module(subcomponents = AlbumArtFragmentBuilderModule_AddFragmentSingle
        .AlbumArtSingleViewImplSubcomponent.class)
public abstract class AlbumArtFragmentBuilderModule_AddFragmentSingle {

    private AlbumArtFragmentBuilderModule_AddFragmentSingle() {
    }

    /**
     * The ClassKey is the lookup key for the fragment class; because Binds merely aliases the
     * Builder, there is no method body, and a duplicate key would be rejected by Dagger.
     */
    @Binds
    @IntoMap
    @ClassKey(AlbumArtSingleViewImpl.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            AlbumArtSingleViewImplSubcomponent.Builder builder);

    @FragmentScope
    @Subcomponent
    public interface AlbumArtSingleViewImplSubcomponent extends
            AndroidInjector<AlbumArtSingleViewImpl> {

        /**
         * Extending AndroidInjector.Builder means the fragment instance is supplied as the seed
         * before the injector is built.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AlbumArtSingleViewImpl> {}
    }
}
