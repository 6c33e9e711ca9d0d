/*
 * Completes an ArtworkService that already exists by writing three of its fields: artworkManager,
 * albumArtNotification and permissionsManager. injectMembers takes one value from each stored
 * provider and routes it through a static setter per field, in that order. The setters are public
 * static, so other code can set a single field without a full injector. Calling injectMembers
 * again replaces all three references.
 */
package com.zalrobex.albumart.grabber.service;

import com.zalrobex.albumart.utils.permissions.PermissionsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArtworkService_MembersInjector implements MembersInjector<ArtworkService> {
  private final Provider<ArtworkManager> artworkManagerProvider;

  private final Provider<ArtworkNotification> albumArtNotificationProvider;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  public ArtworkService_MembersInjector(Provider<ArtworkManager> artworkManagerProvider,
      Provider<ArtworkNotification> albumArtNotificationProvider,
      Provider<PermissionsManager> permissionsManagerProvider) {
    this.artworkManagerProvider = artworkManagerProvider;
    this.albumArtNotificationProvider = albumArtNotificationProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
  }

  public static MembersInjector<ArtworkService> create(
      Provider<ArtworkManager> artworkManagerProvider,
      Provider<ArtworkNotification> albumArtNotificationProvider,
      Provider<PermissionsManager> permissionsManagerProvider) {
    return new ArtworkService_MembersInjector(
        artworkManagerProvider, albumArtNotificationProvider, permissionsManagerProvider);
  }

  @Override
  public void injectMembers(ArtworkService instance) {
    // This must run before the service relies on any of the three fields, since this code sets
    // none of them until here.
    injectArtworkManager(instance, artworkManagerProvider.get());
    injectAlbumArtNotification(instance, albumArtNotificationProvider.get());
    injectPermissionsManager(instance, permissionsManagerProvider.get());
  }

  public static void injectArtworkManager(ArtworkService instance, ArtworkManager artworkManager) {
    instance.artworkManager = artworkManager;
  }

  public static void injectAlbumArtNotification(ArtworkService instance,
      ArtworkNotification albumArtNotification) {
    instance.albumArtNotification = albumArtNotification;
  }

  public static void injectPermissionsManager(ArtworkService instance,
      PermissionsManager permissionsManager) {
    instance.permissionsManager = permissionsManager;
  }
}
