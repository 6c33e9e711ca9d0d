/*
 * Produces the MusicBrainzApi binding from Retrofit. The path runs from get through
 * provideInstance, which reads retrofitProvider, to the proxy method, which calls the module's
 * provideMusicBrainzApi. No API object or Retrofit is stored, so each get call reads the provider
 * and calls the module afresh.
 */
package com.zalrobex.albumart.di.module;

import com.zalrobex.albumart.grabber.net.musicbrainz.api.MusicBrainzApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ArtworkApiModule_ProvideMusicBrainzApiFactory implements Factory<MusicBrainzApi> {
	private final ArtworkApiModule module;

	private final Provider<Retrofit> retrofitProvider;

	public ArtworkApiModule_ProvideMusicBrainzApiFactory(
			ArtworkApiModule module, Provider<Retrofit> retrofitProvider) {
		this.module = module;
		this.retrofitProvider = retrofitProvider;
	}

	@Override
	public MusicBrainzApi get() {
		return provideInstance(module, retrofitProvider);
	}

	public static MusicBrainzApi provideInstance(
			ArtworkApiModule module, Provider<Retrofit> retrofitProvider) {
		return proxyProvideMusicBrainzApi(module, retrofitProvider.get());
	}

	/**
	 * Only stores the module and the provider; Retrofit is not resolved until get is called.
	 */
	public static ArtworkApiModule_ProvideMusicBrainzApiFactory create(
			ArtworkApiModule module, Provider<Retrofit> retrofitProvider) {
		return new ArtworkApiModule_ProvideMusicBrainzApiFactory(module, retrofitProvider);
	}

	/**
	 * Checks the module's return value and throws a NullPointerException with the message below
	 * rather than returning null.
	 */
	public static MusicBrainzApi proxyProvideMusicBrainzApi(
			ArtworkApiModule instance, Retrofit retrofit) {
		return Preconditions.checkNotNull(instance.provideMusicBrainzApi(retrofit),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
