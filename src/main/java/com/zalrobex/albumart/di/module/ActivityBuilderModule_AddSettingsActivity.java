/*
 * Registers a subcomponent able to inject SettingsMainViewImpl and maps its builder under
 * SettingsMainViewImpl.class, so the dispatching activity injector can find it.
 */
package com.zalrobex.albumart.di.module;

import com.zalrobex.albumart.di.scope.ActivityScope;
import com.zalrobex.albumart.settings.activity.SettingsMainViewImpl;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {ActivityBuilderModule_AddSettingsActivity.SettingsMainViewImplSubcomponent.class})
abstract public class ActivityBuilderModule_AddSettingsActivity {
    private ActivityBuilderModule_AddSettingsActivity() {}

    @Binds
    @IntoMap
    @ClassKey(SettingsMainViewImpl.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingsMainViewImplSubcomponent.Builder builder);

    // Installs SettingsFragmentBuilderModule in this subcomponent, so whatever that module binds
    // is scoped under the settings activity rather than the application.
    @ActivityScope
    @Subcomponent(modules = {SettingsFragmentBuilderModule.class})
    public interface SettingsMainViewImplSubcomponent extends AndroidInjector<SettingsMainViewImpl> {

        // The builder extends AndroidInjector.Builder, which takes the activity instance and
        // builds the subcomponent that injects it.
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SettingsMainViewImpl> {}
    }
}
