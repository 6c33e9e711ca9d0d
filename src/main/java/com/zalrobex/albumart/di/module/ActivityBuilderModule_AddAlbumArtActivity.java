/*
 * Registers a subcomponent for injecting AlbumArtViewImpl and binds its builder into the
 * class-keyed injector factory map, so lookups by AlbumArtViewImpl.class reach it.
 */
package com.zalrobex.albumart.di.module;

import com.zalrobex.albumart.di.scope.ActivityScope;
import com.zalrobex.albumart.grabber.activity.AlbumArtViewImpl;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {ActivityBuilderModule_AddAlbumArtActivity.AlbumArtViewImplSubcomponent.class})
abstract public class ActivityBuilderModule_AddAlbumArtActivity {
    private ActivityBuilderModule_AddAlbumArtActivity() {}

    @Binds
    @IntoMap
    @ClassKey(AlbumArtViewImpl.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AlbumArtViewImplSubcomponent.Builder builder);

    // Unlike the About and Crop subcomponents, this one installs AlbumArtFragmentBuilderModule, so
    // the bindings declared there become available within this activity's ActivityScope.
    @ActivityScope
    @Subcomponent(modules = {AlbumArtFragmentBuilderModule.class})
    public interface AlbumArtViewImplSubcomponent extends AndroidInjector<AlbumArtViewImpl> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AlbumArtViewImpl> {}
    }
}
