/*
 * Lets SettingsFragmentViewImpl be injected through the Android injector map by binding the
 * Builder of a dedicated subcomponent as its AndroidInjector.Factory under the fragment's class
 * key. Unlike the album art fragment subcomponents, this one has no scope annotation and installs
 * no modules, so it relies on unscoped bindings from its parent.
 */
package com.zalrobex.albumart.di.module;

import com.zalrobex.albumart.settings.fragment.SettingsFragmentViewImpl;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Dagger 2 module to configure the dagger dependencies for the settings fragment
 */
@dagger.Module(subcomponents = SettingsFragmentBuilderModule_AddFragmentSettings
        .SettingsFragmentViewImplSubcomponent.class)
public abstract class SettingsFragmentBuilderModule_AddFragmentSettings {

    private SettingsFragmentBuilderModule_AddFragmentSettings() {
    }

    @Binds
    @IntoMap
    @ClassKey(SettingsFragmentViewImpl.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            SettingsFragmentViewImplSubcomponent.Builder builder);

    /**
     * Without a scope annotation, this subcomponent cannot hold scoped bindings of its own.
     */
    @Subcomponent
    public interface SettingsFragmentViewImplSubcomponent extends
            AndroidInjector<SettingsFragmentViewImpl> {

        /**
         * As an AndroidInjector.Builder, it takes the fragment instance as the seed before
         * building the injector.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SettingsFragmentViewImpl> {}
    }
}
