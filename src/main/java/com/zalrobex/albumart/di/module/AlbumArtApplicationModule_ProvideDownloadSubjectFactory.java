/*
 * Supplies the BehaviorSubject of DownloadState values created by
 * AlbumArtApplicationModule.provideDownloadSubject. Every get() goes through provideInstance to
 * proxyProvideDownloadSubject, which calls the module and throws on null; the factory itself
 * stores only the module.
 */
package com.zalrobex.albumart.di.module;

import com.zalrobex.albumart.grabber.DownloadState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.BehaviorSubject;

public final class AlbumArtApplicationModule_ProvideDownloadSubjectFactory implements Factory<BehaviorSubject<DownloadState>> {
    private final AlbumArtApplicationModule module;

    public AlbumArtApplicationModule_ProvideDownloadSubjectFactory(AlbumArtApplicationModule module) {
        this.module = module;
    }

    @Override
    public BehaviorSubject<DownloadState> get() {
        return provideInstance(module);
    }

    public static BehaviorSubject<DownloadState> provideInstance(AlbumArtApplicationModule module) {
        return proxyProvideDownloadSubject(module);
    }

    public static AlbumArtApplicationModule_ProvideDownloadSubjectFactory create(AlbumArtApplicationModule module) {
        return new AlbumArtApplicationModule_ProvideDownloadSubjectFactory(module);
    }

    public static BehaviorSubject<DownloadState> proxyProvideDownloadSubject(AlbumArtApplicationModule instance) {
        // A BehaviorSubject replays its latest value to new subscribers, so consumers see the same
        // state only if the module or scoping returns one instance; this method forwards whatever
        // the module gives.
        return Preconditions.checkNotNull(
                instance.provideDownloadSubject(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
