/*
 * Supplies the BehaviorSubject of FabState values from
 * AlbumArtApplicationModule.provideFabSubject, forwarding each get() through provideInstance and
 * proxyProvideFabSubject.
 */
package com.zalrobex.albumart.di.module;

import com.zalrobex.albumart.grabber.FabState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.BehaviorSubject;

public final class AlbumArtApplicationModule_ProvideFabSubjectFactory implements Factory<BehaviorSubject<FabState>> {
    private final AlbumArtApplicationModule module;

    public AlbumArtApplicationModule_ProvideFabSubjectFactory(AlbumArtApplicationModule module) {
        this.module = module;
    }

    @Override
    public BehaviorSubject<FabState> get() {
        return provideInstance(module);
    }

    public static BehaviorSubject<FabState> provideInstance(AlbumArtApplicationModule module) {
        return proxyProvideFabSubject(module);
    }

    public static AlbumArtApplicationModule_ProvideFabSubjectFactory create(AlbumArtApplicationModule module) {
        return new AlbumArtApplicationModule_ProvideFabSubjectFactory(module);
    }

    public static BehaviorSubject<FabState> proxyProvideFabSubject(AlbumArtApplicationModule instance) {
        // Throws NullPointerException with this message when the module returns null; otherwise
        // the subject is returned unchanged, so any sharing between callers comes from the module.
        return Preconditions.checkNotNull(
                instance.provideFabSubject(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
