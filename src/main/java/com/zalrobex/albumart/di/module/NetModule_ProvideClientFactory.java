/*
 * Builds the OkHttpClient binding from a Cache. provideInstance reads cacheProvider and passes the
 * Cache to the module's provideClient, and get forwards to provideInstance. The Cache is read on
 * each call, not at construction, and the client is not kept.
 */
package com.zalrobex.albumart.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetModule_ProvideClientFactory implements Factory<OkHttpClient> {
	private final NetModule module;

	private final Provider<Cache> cacheProvider;

	public NetModule_ProvideClientFactory(
			NetModule module, Provider<Cache> cacheProvider) {
		this.module = module;
		this.cacheProvider = cacheProvider;
	}

	@Override
	public OkHttpClient get() {
		return provideInstance(module, cacheProvider);
	}

	public static OkHttpClient provideInstance(NetModule module, Provider<Cache> cacheProvider) {
		return proxyProvideClient(module, cacheProvider.get());
	}

	public static NetModule_ProvideClientFactory create(
			NetModule module, Provider<Cache> cacheProvider) {
		return new NetModule_ProvideClientFactory(module, cacheProvider);
	}

	/**
	 * A null client from the module triggers a NullPointerException with the message shown.
	 */
	public static OkHttpClient proxyProvideClient(NetModule instance, Cache cache) {
		return Preconditions.checkNotNull(instance.provideClient(cache),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
