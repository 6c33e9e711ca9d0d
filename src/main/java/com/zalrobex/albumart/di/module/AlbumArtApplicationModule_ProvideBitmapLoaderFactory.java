/*
 * Returns the LoadBitmap produced by AlbumArtApplicationModule.provideBitmapLoader, going through
 * get, provideInstance and proxyProvideBitmapLoader in that order, with no caching in this class.
 */
package com.zalrobex.albumart.di.module;

import com.zalrobex.albumart.utils.io.LoadBitmap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlbumArtApplicationModule_ProvideBitmapLoaderFactory implements Factory<LoadBitmap> {
    private final AlbumArtApplicationModule module;

    public AlbumArtApplicationModule_ProvideBitmapLoaderFactory(AlbumArtApplicationModule module) {
        this.module = module;
    }

    @Override
    public LoadBitmap get() {
        return provideInstance(module);
    }

    public static LoadBitmap provideInstance(AlbumArtApplicationModule module) {
        return proxyProvideBitmapLoader(module);
    }

    public static AlbumArtApplicationModule_ProvideBitmapLoaderFactory create(AlbumArtApplicationModule module) {
        return new AlbumArtApplicationModule_ProvideBitmapLoaderFactory(module);
    }

    public static LoadBitmap proxyProvideBitmapLoader(AlbumArtApplicationModule instance) {
        // Guards the non-nullable binding: a null loader throws NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                instance.provideBitmapLoader(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
