/*
 * Dagger members injector that fills the injector field of a SettingsMainViewImpl. create wraps a
 * provider, and injectMembers fetches one DispatchingAndroidInjector from that provider on each
 * call and passes it to the static injectInjector.
 */
package com.zalrobex.albumart.settings.activity;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SettingsMainViewImpl_MembersInjector implements MembersInjector<SettingsMainViewImpl> {
  private final Provider<DispatchingAndroidInjector<Fragment>> injectorProvider;

  public SettingsMainViewImpl_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  public static MembersInjector<SettingsMainViewImpl> create(
      Provider<DispatchingAndroidInjector<Fragment>> injectorProvider) {
    return new SettingsMainViewImpl_MembersInjector(injectorProvider);
  }

  @Override
  public void injectMembers(SettingsMainViewImpl instance) {
    injectInjector(instance, injectorProvider.get());
  }

  public static void injectInjector(SettingsMainViewImpl instance,
      DispatchingAndroidInjector<Fragment> injector) {
    // Assigns the field directly rather than through a setter, so the field must not be private.
    instance.injector = injector;
  }
}
