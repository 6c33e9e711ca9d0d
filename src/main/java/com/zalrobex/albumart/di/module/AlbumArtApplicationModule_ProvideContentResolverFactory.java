/*
 * Produces a ContentResolver by giving the module a Context drawn from contextProvider and
 * null-checking what provideContentResolver returns. The Context is looked up anew on each get(),
 * so the Context binding must be resolvable whenever a resolver is requested.
 */
package com.zalrobex.albumart.di.module;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlbumArtApplicationModule_ProvideContentResolverFactory implements Factory<ContentResolver> {
    private final AlbumArtApplicationModule module;

    private final Provider<Context> contextProvider;

    public AlbumArtApplicationModule_ProvideContentResolverFactory(
            AlbumArtApplicationModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ContentResolver get() {
        return provideInstance(module, contextProvider);
    }

    public static ContentResolver provideInstance(
            AlbumArtApplicationModule module, Provider<Context> contextProvider) {
        // The Context is resolved first and then passed to the module, so a failure inside the
        // Context provider surfaces here before the module is called.
        return proxyProvideContentResolver(module, contextProvider.get());
    }

    public static AlbumArtApplicationModule_ProvideContentResolverFactory create(
            AlbumArtApplicationModule module, Provider<Context> contextProvider) {
        return new AlbumArtApplicationModule_ProvideContentResolverFactory(module, contextProvider);
    }

    public static ContentResolver proxyProvideContentResolver(
            AlbumArtApplicationModule instance, Context context) {
        // A null resolver is rejected with NullPointerException and the message below.
        return Preconditions.checkNotNull(
                instance.provideContentResolver(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
