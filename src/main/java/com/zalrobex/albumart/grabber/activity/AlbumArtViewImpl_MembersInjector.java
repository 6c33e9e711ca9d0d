/*
 * Fills the injector and presenter fields of an existing AlbumArtViewImpl rather than constructing
 * it, resolving one value from each stored provider per injectMembers call.
 */
package com.zalrobex.albumart.grabber.activity;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AlbumArtViewImpl_MembersInjector implements MembersInjector<AlbumArtViewImpl> {
  private final Provider<DispatchingAndroidInjector<Fragment>> injectorProvider;

  private final Provider<AlbumArtPresenter> presenterProvider;

  public AlbumArtViewImpl_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> injectorProvider,
      Provider<AlbumArtPresenter> presenterProvider) {
    this.injectorProvider = injectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AlbumArtViewImpl> create(
      Provider<DispatchingAndroidInjector<Fragment>> injectorProvider,
      Provider<AlbumArtPresenter> presenterProvider) {
    return new AlbumArtViewImpl_MembersInjector(injectorProvider, presenterProvider);
  }

  /**
   * Sets the fragment injector before the presenter. Each call resolves both providers again, so
   * injecting twice replaces both fields with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(AlbumArtViewImpl instance) {
    injectInjector(instance, injectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so the field in AlbumArtViewImpl must stay non-private for this
   * same-package assignment to compile.
   */
  public static void injectInjector(
      AlbumArtViewImpl instance, DispatchingAndroidInjector<Fragment> injector) {
    instance.injector = injector;
  }

  public static void injectPresenter(AlbumArtViewImpl instance, AlbumArtPresenter presenter) {
    instance.presenter = presenter;
  }
}
