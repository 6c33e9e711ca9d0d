/*
 * Builds ArtworkNotification from an Android Context and the system NotificationManager, each
 * taken from a provider. get forwards to the static provideInstance, which calls both providers in
 * that order and passes the results to the constructor. create wraps a pair of providers in a new
 * factory, and newArtworkNotification builds directly from values already obtained.
 */
package com.zalrobex.albumart.grabber.service;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArtworkNotification_Factory implements Factory<ArtworkNotification> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public ArtworkNotification_Factory(Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.contextProvider = contextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public ArtworkNotification get() {
    return provideInstance(contextProvider, notificationManagerProvider);
  }

  public static ArtworkNotification provideInstance(Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    // The Context is fetched before the NotificationManager, matching the constructor's parameter
    // order.
    return new ArtworkNotification(contextProvider.get(), notificationManagerProvider.get());
  }

  public static ArtworkNotification_Factory create(Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new ArtworkNotification_Factory(contextProvider, notificationManagerProvider);
  }

  public static ArtworkNotification newArtworkNotification(Context context,
      NotificationManager notificationManager) {
    return new ArtworkNotification(context, notificationManager);
  }
}
