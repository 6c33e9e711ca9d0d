/*
 * Supplies a NotificationManager for the service module. get calls provideInstance, which resolves
 * the Context from its provider and passes it to the module's provideNotificationManager. No
 * result is cached, so each call resolves the Context and calls the module again, and a null
 * return is turned into a NullPointerException.
 */
package com.zalrobex.albumart.di.module;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlbumArtServiceModule_ProvideNotificationManagerFactory
		implements Factory<NotificationManager> {
	private final AlbumArtServiceModule module;

	/**
	 * Held as a Provider, so the Context is fetched on each get call rather than once at
	 * construction.
	 */
	private final Provider<Context> contextProvider;

	public AlbumArtServiceModule_ProvideNotificationManagerFactory(
			AlbumArtServiceModule module, Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	@Override
	public NotificationManager get() {
		return provideInstance(module, contextProvider);
	}

	public static NotificationManager provideInstance(
			AlbumArtServiceModule module, Provider<Context> contextProvider) {
		return proxyProvideNotificationManager(module, contextProvider.get());
	}

	public static AlbumArtServiceModule_ProvideNotificationManagerFactory create(
			AlbumArtServiceModule module, Provider<Context> contextProvider) {
		return new AlbumArtServiceModule_ProvideNotificationManagerFactory(module, contextProvider);
	}

	/**
	 * Takes an already resolved Context, so it can be called without a Provider, as
	 * provideInstance does after calling contextProvider.get().
	 */
	public static NotificationManager proxyProvideNotificationManager(
			AlbumArtServiceModule instance, Context context) {
		return Preconditions.checkNotNull(instance.provideNotificationManager(context),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
