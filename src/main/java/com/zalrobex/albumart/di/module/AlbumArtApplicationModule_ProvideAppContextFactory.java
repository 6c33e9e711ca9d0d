/*
 * Yields a Context by asking the stored AlbumArtApplicationModule to derive it from an
 * AlbumArtApplication. Each get() reads the application from appProvider, passes it to
 * provideAppContext, and checks that the result is not null. The module is fixed at construction,
 * while the application is looked up on every call.
 */
package com.zalrobex.albumart.di.module;

import android.content.Context;

import com.zalrobex.albumart.AlbumArtApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlbumArtApplicationModule_ProvideAppContextFactory implements Factory<Context> {
    private final AlbumArtApplicationModule module;

    private final Provider<AlbumArtApplication> appProvider;

    public AlbumArtApplicationModule_ProvideAppContextFactory(
            AlbumArtApplicationModule module, Provider<AlbumArtApplication> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    @Override
    public Context get() {
        return provideInstance(module, appProvider);
    }

    public static Context provideInstance(
            AlbumArtApplicationModule module, Provider<AlbumArtApplication> appProvider) {
        // The application is fetched from its provider here, on each request, rather than when the
        // factory is built.
        return proxyProvideAppContext(module, appProvider.get());
    }

    public static AlbumArtApplicationModule_ProvideAppContextFactory create(
            AlbumArtApplicationModule module, Provider<AlbumArtApplication> appProvider) {
        return new AlbumArtApplicationModule_ProvideAppContextFactory(module, appProvider);
    }

    public static Context proxyProvideAppContext(
            AlbumArtApplicationModule instance, AlbumArtApplication app) {
        // A null Context from provideAppContext ends in a NullPointerException carrying the
        // message below.
        return Preconditions.checkNotNull(
                instance.provideAppContext(app), "Cannot return null from a non-@Nullable @Provides method");
    }
}
