/*
 * Returns the PersistBitmap built by AlbumArtApplicationModule.provideImageSave. create binds the
 * factory to one module instance, and each get() asks that module again.
 */
package com.zalrobex.albumart.di.module;

import com.zalrobex.albumart.utils.io.PersistBitmap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlbumArtApplicationModule_ProvideImageSaveFactory implements Factory<PersistBitmap> {
    private final AlbumArtApplicationModule module;

    public AlbumArtApplicationModule_ProvideImageSaveFactory(AlbumArtApplicationModule module) {
        this.module = module;
    }

    @Override
    public PersistBitmap get() {
        return provideInstance(module);
    }

    public static PersistBitmap provideInstance(AlbumArtApplicationModule module) {
        return proxyProvideImageSave(module);
    }

    public static AlbumArtApplicationModule_ProvideImageSaveFactory create(AlbumArtApplicationModule module) {
        return new AlbumArtApplicationModule_ProvideImageSaveFactory(module);
    }

    public static PersistBitmap proxyProvideImageSave(AlbumArtApplicationModule instance) {
        // The non-null check turns a null PersistBitmap from the module into a
        // NullPointerException carrying this message.
        return Preconditions.checkNotNull(
                instance.provideImageSave(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
