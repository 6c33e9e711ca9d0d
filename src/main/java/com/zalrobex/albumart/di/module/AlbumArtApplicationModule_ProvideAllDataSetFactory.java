/*
 * Supplies the List<Album> returned by AlbumArtApplicationModule.provideAllDataSet, calling the
 * module method on every get() and rejecting a null result. The module instance is fixed when the
 * factory is created, and this factory keeps no value between calls.
 */
package com.zalrobex.albumart.di.module;

import com.zalrobex.albumart.utils.media.Album;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class AlbumArtApplicationModule_ProvideAllDataSetFactory implements Factory<List<Album>> {
    private final AlbumArtApplicationModule module;

    public AlbumArtApplicationModule_ProvideAllDataSetFactory(AlbumArtApplicationModule module) {
        this.module = module;
    }

    @Override
    public List<Album> get() {
        return provideInstance(module);
    }

    public static List<Album> provideInstance(AlbumArtApplicationModule module) {
        return proxyProvideAllDataSet(module);
    }

    public static AlbumArtApplicationModule_ProvideAllDataSetFactory create(AlbumArtApplicationModule module) {
        return new AlbumArtApplicationModule_ProvideAllDataSetFactory(module);
    }

    public static List<Album> proxyProvideAllDataSet(AlbumArtApplicationModule instance) {
        // checkNotNull throws NullPointerException with this message if the module returns null,
        // since the binding is not marked nullable.
        return Preconditions.checkNotNull(
                instance.provideAllDataSet(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
