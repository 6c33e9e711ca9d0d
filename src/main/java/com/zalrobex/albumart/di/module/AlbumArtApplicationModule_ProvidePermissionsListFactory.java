/*
 * Supplies the permissions string array by chaining get, then provideInstance, then the proxy
 * method, which calls the module's providePermissionsList. Nothing is cached, so each get call
 * asks the module again.
 */
package com.zalrobex.albumart.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlbumArtApplicationModule_ProvidePermissionsListFactory
        implements Factory<String[]> {
    private final AlbumArtApplicationModule module;

    public AlbumArtApplicationModule_ProvidePermissionsListFactory(
            AlbumArtApplicationModule module) {
        this.module = module;
    }

    @Override
    public String[] get() {
        return provideInstance(module);
    }

    public static String[] provideInstance(AlbumArtApplicationModule module) {
        return proxyProvidePermissionsList(module);
    }

    public static AlbumArtApplicationModule_ProvidePermissionsListFactory create(
            AlbumArtApplicationModule module) {
        return new AlbumArtApplicationModule_ProvidePermissionsListFactory(module);
    }

    /**
     * checkNotNull throws a NullPointerException carrying the message if the module returns null,
     * so a missing array fails here rather than being handed on to the injection target.
     */
    public static String[] proxyProvidePermissionsList(AlbumArtApplicationModule instance) {
        return Preconditions.checkNotNull(
                instance.providePermissionsList(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
