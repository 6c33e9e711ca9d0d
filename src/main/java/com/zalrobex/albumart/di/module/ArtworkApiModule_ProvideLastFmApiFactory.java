/*
 * Turns a Retrofit instance into the LastfmApi binding. provideInstance fetches Retrofit from its
 * provider and calls the module's provideLastFmApi, and get simply forwards to provideInstance.
 * The factory keeps only the module and the provider, never a built API.
 */
package com.zalrobex.albumart.di.module;

import com.zalrobex.albumart.grabber.net.lastfm.api.LastfmApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ArtworkApiModule_ProvideLastFmApiFactory implements Factory<LastfmApi> {
	private final ArtworkApiModule module;

	private final Provider<Retrofit> retrofitProvider;

	public ArtworkApiModule_ProvideLastFmApiFactory(
			ArtworkApiModule module, Provider<Retrofit> retrofitProvider) {
		this.module = module;
		this.retrofitProvider = retrofitProvider;
	}

	@Override
	public LastfmApi get() {
		return provideInstance(module, retrofitProvider);
	}

	public static LastfmApi provideInstance(
			ArtworkApiModule module, Provider<Retrofit> retrofitProvider) {
		return proxyProvideLastFmApi(module, retrofitProvider.get());
	}

	public static ArtworkApiModule_ProvideLastFmApiFactory create(
			ArtworkApiModule module, Provider<Retrofit> retrofitProvider) {
		return new ArtworkApiModule_ProvideLastFmApiFactory(module, retrofitProvider);
	}

	/**
	 * Accepts a ready Retrofit, so a caller that already has one skips the provider; a null
	 * LastfmApi from the module throws a NullPointerException.
	 */
	public static LastfmApi proxyProvideLastFmApi(ArtworkApiModule instance, Retrofit retrofit) {
		return Preconditions.checkNotNull(instance.provideLastFmApi(retrofit),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
