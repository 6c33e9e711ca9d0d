/*
 * Hands out the BehaviorSubject of SaveState values that the module's provideSaveUpdateSubject
 * creates, with get, provideInstance and the proxy method forming a single pass-through chain. The
 * factory keeps no subject of its own, so each get call returns whatever the module produces on
 * that call; this class does not arrange for several consumers to share one subject.
 */
package com.zalrobex.albumart.di.module;

import com.zalrobex.albumart.grabber.SaveState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.BehaviorSubject;

public final class AlbumArtApplicationModule_ProvideSaveUpdateSubjectFactory
        implements Factory<BehaviorSubject<SaveState>> {
    private final AlbumArtApplicationModule module;

    public AlbumArtApplicationModule_ProvideSaveUpdateSubjectFactory(
            AlbumArtApplicationModule module) {
        this.module = module;
    }

    @Override
    public BehaviorSubject<SaveState> get() {
        return provideInstance(module);
    }

    public static BehaviorSubject<SaveState> provideInstance(AlbumArtApplicationModule module) {
        return proxyProvideSaveUpdateSubject(module);
    }

    public static AlbumArtApplicationModule_ProvideSaveUpdateSubjectFactory create(
            AlbumArtApplicationModule module) {
        return new AlbumArtApplicationModule_ProvideSaveUpdateSubjectFactory(module);
    }

    /**
     * Rejects a null subject with a NullPointerException, so a caller gets either a real stream or
     * an exception.
     */
    public static BehaviorSubject<SaveState> proxyProvideSaveUpdateSubject(
            AlbumArtApplicationModule instance) {
        return Preconditions.checkNotNull(
                instance.provideSaveUpdateSubject(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
