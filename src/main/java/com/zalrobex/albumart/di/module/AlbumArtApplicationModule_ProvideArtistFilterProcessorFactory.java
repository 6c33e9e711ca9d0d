/*
 * Hands out the BehaviorProcessor of SearchItem values from
 * AlbumArtApplicationModule.provideArtistFilterProcessor, with a null check on each result. This
 * class calls the module method again on every get(), so whether callers share one processor
 * depends on that method and on any scoping applied to this binding.
 */
package com.zalrobex.albumart.di.module;

import com.zalrobex.albumart.grabber.SearchItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.processors.BehaviorProcessor;

public final class AlbumArtApplicationModule_ProvideArtistFilterProcessorFactory implements Factory<BehaviorProcessor<SearchItem>> {
    private final AlbumArtApplicationModule module;

    public AlbumArtApplicationModule_ProvideArtistFilterProcessorFactory(AlbumArtApplicationModule module) {
        this.module = module;
    }

    @Override
    public BehaviorProcessor<SearchItem> get() {
        return provideInstance(module);
    }

    public static BehaviorProcessor<SearchItem> provideInstance(AlbumArtApplicationModule module) {
        return proxyProvideArtistFilterProcessor(module);
    }

    public static AlbumArtApplicationModule_ProvideArtistFilterProcessorFactory create(
            AlbumArtApplicationModule module) {
        return new AlbumArtApplicationModule_ProvideArtistFilterProcessorFactory(module);
    }

    public static BehaviorProcessor<SearchItem> proxyProvideArtistFilterProcessor(AlbumArtApplicationModule instance) {
        // A null result from the module method throws NullPointerException with the message below
        // instead of passing null on.
        return Preconditions.checkNotNull(
                instance.provideArtistFilterProcessor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
