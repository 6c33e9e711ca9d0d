/*
 * Fills the presenter and permissionsManager fields of an AlbumArtSingleViewImpl that already
 * exists, rather than constructing the view. injectMembers reads one value from each provider and
 * hands it to the matching static setter, which assigns the field directly. Those fields must
 * therefore stay visible to this package for the assignments to compile.
 */
package com.zalrobex.albumart.grabber.fragment.single;

import com.zalrobex.albumart.utils.permissions.PermissionsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumArtSingleViewImpl_MembersInjector implements MembersInjector<AlbumArtSingleViewImpl> {
  private final Provider<AlbumArtSinglePresenter> presenterProvider;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  public AlbumArtSingleViewImpl_MembersInjector(Provider<AlbumArtSinglePresenter> presenterProvider,
      Provider<PermissionsManager> permissionsManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
  }

  public static MembersInjector<AlbumArtSingleViewImpl> create(
      Provider<AlbumArtSinglePresenter> presenterProvider,
      Provider<PermissionsManager> permissionsManagerProvider) {
    return new AlbumArtSingleViewImpl_MembersInjector(presenterProvider, permissionsManagerProvider);
  }

  @Override
  public void injectMembers(AlbumArtSingleViewImpl instance) {
    // The presenter is set before the permissions manager. Each call overwrites the field's
    // current value, so injecting the same view twice replaces both references.
    injectPresenter(instance, presenterProvider.get());
    injectPermissionsManager(instance, permissionsManagerProvider.get());
  }

  public static void injectPresenter(AlbumArtSingleViewImpl instance,
      AlbumArtSinglePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPermissionsManager(AlbumArtSingleViewImpl instance,
      PermissionsManager permissionsManager) {
    instance.permissionsManager = permissionsManager;
  }
}
