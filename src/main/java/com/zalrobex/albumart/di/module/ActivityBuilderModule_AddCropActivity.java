/*
 * Registers a subcomponent that injects CropViewImpl and binds its builder, as an
 * AndroidInjector.Factory, into the map keyed by CropViewImpl.class.
 */
package com.zalrobex.albumart.di.module;

import com.zalrobex.albumart.crop.CropViewImpl;
import com.zalrobex.albumart.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {ActivityBuilderModule_AddCropActivity.CropViewImplSubcomponent.class})
abstract public class ActivityBuilderModule_AddCropActivity {
    private ActivityBuilderModule_AddCropActivity() {}

    // @Binds with @IntoMap adds one map entry, so a second binding under the same class key would
    // be a duplicate-key error.
    @Binds
    @IntoMap
    @ClassKey(CropViewImpl.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CropViewImplSubcomponent.Builder builder);

    // No modules are installed, so this subcomponent sees only parent bindings plus its own
    // ActivityScope.
    @ActivityScope
    @Subcomponent
    public interface CropViewImplSubcomponent extends AndroidInjector<CropViewImpl> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CropViewImpl> {}
    }
}
