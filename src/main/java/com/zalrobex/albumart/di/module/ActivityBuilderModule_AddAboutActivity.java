/*
 * Declares a Dagger module that registers a subcomponent able to inject AboutViewImpl. It binds
 * that subcomponent's builder into a map keyed by the AboutViewImpl class, so a dispatching
 * injector can look it up by the activity's class.
 */
package com.zalrobex.albumart.di.module;

import com.zalrobex.albumart.about.activity.AboutViewImpl;
import com.zalrobex.albumart.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {ActivityBuilderModule_AddAboutActivity.AboutViewImplSubcomponent.class})
abstract public class ActivityBuilderModule_AddAboutActivity {
    // The private constructor means this abstract module is never instantiated and is used only
    // through its bindings and nested types.
    private ActivityBuilderModule_AddAboutActivity() {}

    @Binds
    @IntoMap
    @ClassKey(AboutViewImpl.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AboutViewImplSubcomponent.Builder builder);

    // Scoped to ActivityScope and with no modules of its own.
    @ActivityScope
    @Subcomponent
    public interface AboutViewImplSubcomponent extends AndroidInjector<AboutViewImpl> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AboutViewImpl> {}
    }
}
