/*
 * Fills the two dispatching injector fields of an AlbumArtApplication from providers given at
 * construction. injectMembers takes one value from each provider and hands it to the matching
 * static setter, activity injector first, then service injector. The static setters can also be
 * called on their own with injectors already built, skipping the providers.
 */
package com.zalrobex.albumart;

import android.app.Activity;
import android.app.Service;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AlbumArtApplication_MembersInjector implements MembersInjector<AlbumArtApplication> {
    private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

    private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

    public AlbumArtApplication_MembersInjector(
            Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
            Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider) {
        this.activityInjectorProvider = activityInjectorProvider;
        this.serviceInjectorProvider = serviceInjectorProvider;
    }

    public static MembersInjector<AlbumArtApplication> create(
            Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
            Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider) {
        return new AlbumArtApplication_MembersInjector(activityInjectorProvider, serviceInjectorProvider);
    }

    @Override
    public void injectMembers(AlbumArtApplication instance) {
        // Each injectMembers call invokes get() on both providers, so whether the application
        // receives a new or a shared injector depends on the providers passed in.
        injectActivityInjector(instance, activityInjectorProvider.get());
        injectServiceInjector(instance, serviceInjectorProvider.get());
    }

    public static void injectActivityInjector(
            AlbumArtApplication instance, DispatchingAndroidInjector<Activity> activityInjector) {
        // Writes the field directly, so activityInjector must be visible in this package; a null
        // instance throws NullPointerException.
        instance.activityInjector = activityInjector;
    }

    public static void injectServiceInjector(
            AlbumArtApplication instance, DispatchingAndroidInjector<Service> serviceInjector) {
        instance.serviceInjector = serviceInjector;
    }
}
