/*
 * Dagger factory that builds PermissionsManager instances from a provider of the required
 * permission names. get delegates to the static provideInstance, which reads the String array from
 * the provider on each call and constructs a new manager, so this class caches nothing.
 * newPermissionsManager skips the provider and takes the array directly.
 */
package com.zalrobex.albumart.utils.permissions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionsManager_Factory implements Factory<PermissionsManager> {
  private final Provider<String[]> requiredPermissionsProvider;

  public PermissionsManager_Factory(Provider<String[]> requiredPermissionsProvider) {
    this.requiredPermissionsProvider = requiredPermissionsProvider;
  }

  @Override
  public PermissionsManager get() {
    return provideInstance(requiredPermissionsProvider);
  }

  public static PermissionsManager provideInstance(
      Provider<String[]> requiredPermissionsProvider) {
    return new PermissionsManager(requiredPermissionsProvider.get());
  }

  public static PermissionsManager_Factory create(
      Provider<String[]> requiredPermissionsProvider) {
    return new PermissionsManager_Factory(requiredPermissionsProvider);
  }

  public static PermissionsManager newPermissionsManager(String[] requiredPermissions) {
    return new PermissionsManager(requiredPermissions);
  }
}
