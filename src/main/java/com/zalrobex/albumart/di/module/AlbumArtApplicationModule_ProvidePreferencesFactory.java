/*
 * Builds the SharedPreferences binding from a Context. get hands the module and the context
 * provider to provideInstance, which resolves the Context and passes it to the module's
 * providePreferences. No result is kept here, so repeated get calls resolve the Context again and
 * call the module again.
 */
package com.zalrobex.albumart.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlbumArtApplicationModule_ProvidePreferencesFactory implements Factory<SharedPreferences> {
    private final AlbumArtApplicationModule module;

    /**
     * Kept as a Provider and resolved inside provideInstance rather than at construction, so the
     * Context is read only when preferences are requested.
     */
    private final Provider<Context> contextProvider;

    public AlbumArtApplicationModule_ProvidePreferencesFactory(
            AlbumArtApplicationModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        return provideInstance(module, contextProvider);
    }

    public static SharedPreferences provideInstance(
            AlbumArtApplicationModule module, Provider<Context> contextProvider) {
        return proxyProvidePreferences(module, contextProvider.get());
    }

    public static AlbumArtApplicationModule_ProvidePreferencesFactory create(
            AlbumArtApplicationModule module, Provider<Context> contextProvider) {
        return new AlbumArtApplicationModule_ProvidePreferencesFactory(module, contextProvider);
    }

    public static SharedPreferences proxyProvidePreferences(
            AlbumArtApplicationModule instance, Context context) {
        // A null SharedPreferences from the module is rejected with a NullPointerException that
        // carries this message.
        return Preconditions.checkNotNull(instance.providePreferences(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
