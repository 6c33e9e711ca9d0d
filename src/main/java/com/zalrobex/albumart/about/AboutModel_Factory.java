/*
 * Builds AboutModel instances from a Context provider. get() and provideInstance read the context
 * at call time and construct a new model on every call, while newAboutModel takes a Context
 * already in hand.
 */
package com.zalrobex.albumart.about;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutModel_Factory implements Factory<AboutModel> {
    private final Provider<Context> contextProvider;

    public AboutModel_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AboutModel get() {
        return provideInstance(contextProvider);
    }

    public static AboutModel provideInstance(Provider<Context> contextProvider) {
        // No caching here, so two get() calls return two distinct AboutModel objects.
        return new AboutModel(contextProvider.get());
    }

    public static AboutModel_Factory create(Provider<Context> contextProvider) {
        return new AboutModel_Factory(contextProvider);
    }

    public static AboutModel newAboutModel(Context context) {
        return new AboutModel(context);
    }
}
