/*
 * Yields the Retrofit binding by reading an OkHttpClient from clientProvider and passing it to the
 * module's provideRetrofit, with get going through provideInstance to the proxy method. The client
 * is pulled only when get is called, and neither the client nor the Retrofit result is kept.
 */
package com.zalrobex.albumart.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_ProvideRetrofitFactory implements Factory<Retrofit> {
	private final NetModule module;

	private final Provider<OkHttpClient> clientProvider;

	public NetModule_ProvideRetrofitFactory(
			NetModule module, Provider<OkHttpClient> clientProvider) {
		this.module = module;
		this.clientProvider = clientProvider;
	}

	@Override
	public Retrofit get() {
		return provideInstance(module, clientProvider);
	}

	public static Retrofit provideInstance(NetModule module, Provider<OkHttpClient> clientProvider) {
		return proxyProvideRetrofit(module, clientProvider.get());
	}

	public static NetModule_ProvideRetrofitFactory create(
			NetModule module, Provider<OkHttpClient> clientProvider) {
		return new NetModule_ProvideRetrofitFactory(module, clientProvider);
	}

	/**
	 * Rejects a null Retrofit with a NullPointerException, so any caller receives a non-null
	 * Retrofit or an exception.
	 */
	public static Retrofit proxyProvideRetrofit(NetModule instance, OkHttpClient client) {
		return Preconditions.checkNotNull(instance.provideRetrofit(client),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
