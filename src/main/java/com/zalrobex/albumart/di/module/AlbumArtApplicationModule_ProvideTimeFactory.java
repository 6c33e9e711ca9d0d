/*
 * Supplies the Time dependency by calling the module's provideTime on each get call, holding no
 * reference to any earlier result.
 */
package com.zalrobex.albumart.di.module;

import com.zalrobex.albumart.utils.misc.Time;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlbumArtApplicationModule_ProvideTimeFactory implements Factory<Time> {
    private final AlbumArtApplicationModule module;

    public AlbumArtApplicationModule_ProvideTimeFactory(AlbumArtApplicationModule module) {
        this.module = module;
    }

    @Override
    public Time get() {
        return provideInstance(module);
    }

    public static Time provideInstance(AlbumArtApplicationModule module) {
        return proxyProvideTime(module);
    }

    public static AlbumArtApplicationModule_ProvideTimeFactory create(
            AlbumArtApplicationModule module) {
        return new AlbumArtApplicationModule_ProvideTimeFactory(module);
    }

    /**
     * Being static, it needs only a module instance, which is how provideInstance calls it; a null
     * Time from the module causes a NullPointerException.
     */
    public static Time proxyProvideTime(AlbumArtApplicationModule instance) {
        return Preconditions.checkNotNull(
                instance.provideTime(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
