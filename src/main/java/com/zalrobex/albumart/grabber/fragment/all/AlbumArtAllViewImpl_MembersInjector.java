/*
 * Injects a presenter and a PermissionsManager into an AlbumArtAllViewImpl that already exists,
 * pulling one value from each provider whenever injectMembers runs.
 */
package com.zalrobex.albumart.grabber.fragment.all;

import com.zalrobex.albumart.utils.permissions.PermissionsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumArtAllViewImpl_MembersInjector implements MembersInjector<AlbumArtAllViewImpl> {
  private final Provider<AlbumArtAllPresenter> presenterProvider;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  public AlbumArtAllViewImpl_MembersInjector(
      Provider<AlbumArtAllPresenter> presenterProvider,
      Provider<PermissionsManager> permissionsManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
  }

  public static MembersInjector<AlbumArtAllViewImpl> create(
      Provider<AlbumArtAllPresenter> presenterProvider,
      Provider<PermissionsManager> permissionsManagerProvider) {
    return new AlbumArtAllViewImpl_MembersInjector(presenterProvider, permissionsManagerProvider);
  }

  /**
   * The presenter is set before the permissions manager, and a repeat call overwrites both fields;
   * nothing here checks the resolved values for null.
   */
  @Override
  public void injectMembers(AlbumArtAllViewImpl instance) {
    injectPresenter(instance, presenterProvider.get());
    injectPermissionsManager(instance, permissionsManagerProvider.get());
  }

  /**
   * Assigns the field directly, so presenter in AlbumArtAllViewImpl cannot be private; the static
   * form lets a caller set just this one field with its own presenter.
   */
  public static void injectPresenter(
      AlbumArtAllViewImpl instance, AlbumArtAllPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPermissionsManager(
      AlbumArtAllViewImpl instance, PermissionsManager permissionsManager) {
    instance.permissionsManager = permissionsManager;
  }
}
