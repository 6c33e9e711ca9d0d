/*
 * Produces the OkHttp Cache binding from a Context. provideInstance resolves the Context from
 * contextProvider and passes it to the module's provideCache, and get forwards to provideInstance.
 * This class stores no Cache, so each get call goes through the module again.
 */
package com.zalrobex.albumart.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetModule_ProvideCacheFactory implements Factory<Cache> {
    private final NetModule module;

    private final Provider<Context> contextProvider;

    public NetModule_ProvideCacheFactory(
            NetModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Cache get() {
        return provideInstance(module, contextProvider);
    }

    public static Cache provideInstance(NetModule module, Provider<Context> contextProvider) {
        return proxyProvideCache(module, contextProvider.get());
    }

    public static NetModule_ProvideCacheFactory create(
            NetModule module, Provider<Context> contextProvider) {
        return new NetModule_ProvideCacheFactory(module, contextProvider);
    }

    /**
     * If the module returns null, checkNotNull throws a NullPointerException instead of handing a
     * null Cache to the caller.
     */
    public static Cache proxyProvideCache(NetModule instance, Context context) {
        return Preconditions.checkNotNull(
                instance.provideCache(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
