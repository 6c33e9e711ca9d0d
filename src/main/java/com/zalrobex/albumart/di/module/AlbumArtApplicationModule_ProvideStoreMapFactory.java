/*
 * Supplies a ConcurrentHashMap from String keys to Bundle values by calling the module's
 * provideStoreMap through get and provideInstance. The factory holds only the module, takes no
 * other dependencies and keeps no reference to the map, so each get call yields what the module
 * returns on that call.
 */
package com.zalrobex.albumart.di.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ConcurrentHashMap;

public final class AlbumArtApplicationModule_ProvideStoreMapFactory
        implements Factory<ConcurrentHashMap<String, Bundle>> {
    private final AlbumArtApplicationModule module;

    public AlbumArtApplicationModule_ProvideStoreMapFactory(
            AlbumArtApplicationModule module) {
        this.module = module;
    }

    @Override
    public ConcurrentHashMap<String, Bundle> get() {
        return provideInstance(module);
    }

    public static ConcurrentHashMap<String, Bundle> provideInstance(AlbumArtApplicationModule module) {
        return proxyProvideStoreMap(module);
    }

    public static AlbumArtApplicationModule_ProvideStoreMapFactory create(
            AlbumArtApplicationModule module) {
        return new AlbumArtApplicationModule_ProvideStoreMapFactory(module);
    }

    /**
     * A null map from the module ends in a NullPointerException with the message below.
     */
    public static ConcurrentHashMap<String, Bundle> proxyProvideStoreMap(
            AlbumArtApplicationModule instance) {
        return Preconditions.checkNotNull(
                instance.provideStoreMap(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
