/*
 * Supplies the BehaviorSubject of LoadState values from
 * AlbumArtApplicationModule.provideLoadUpdateSubject, with get, provideInstance and
 * proxyProvideLoadUpdateSubject each forwarding to the next.
 */
package com.zalrobex.albumart.di.module;

import com.zalrobex.albumart.grabber.LoadState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.BehaviorSubject;

public final class AlbumArtApplicationModule_ProvideLoadUpdateSubjectFactory implements Factory<BehaviorSubject<LoadState>> {
    private final AlbumArtApplicationModule module;

    public AlbumArtApplicationModule_ProvideLoadUpdateSubjectFactory(AlbumArtApplicationModule module) {
        this.module = module;
    }

    @Override
    public BehaviorSubject<LoadState> get() {
        return provideInstance(module);
    }

    public static BehaviorSubject<LoadState> provideInstance(AlbumArtApplicationModule module) {
        return proxyProvideLoadUpdateSubject(module);
    }

    public static AlbumArtApplicationModule_ProvideLoadUpdateSubjectFactory create(AlbumArtApplicationModule module) {
        return new AlbumArtApplicationModule_ProvideLoadUpdateSubjectFactory(module);
    }

    public static BehaviorSubject<LoadState> proxyProvideLoadUpdateSubject(AlbumArtApplicationModule instance) {
        // A null subject is rejected with NullPointerException and this message, and a non-null
        // one is passed back as is, so whether load updates reach a single shared subject rests on
        // what the module returns.
        return Preconditions.checkNotNull(
                instance.provideLoadUpdateSubject(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
