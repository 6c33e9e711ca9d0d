/*
 * Builds AboutPresenter objects from an AboutModel provider, resolving the model only when get()
 * or provideInstance runs. create wraps a provider in a factory, and newAboutPresenter skips the
 * provider when a model is already in hand.
 */
package com.zalrobex.albumart.about.activity;

import com.zalrobex.albumart.about.AboutModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutPresenter_Factory implements Factory<AboutPresenter> {
    private final Provider<AboutModel> modelProvider;

    public AboutPresenter_Factory(Provider<AboutModel> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public AboutPresenter get() {
        return provideInstance(modelProvider);
    }

    public static AboutPresenter provideInstance(Provider<AboutModel> modelProvider) {
        // A new presenter is constructed on each call; whether presenters share a model is decided
        // by the provider.
        return new AboutPresenter(modelProvider.get());
    }

    public static AboutPresenter_Factory create(Provider<AboutModel> modelProvider) {
        return new AboutPresenter_Factory(modelProvider);
    }

    public static AboutPresenter newAboutPresenter(AboutModel model) {
        return new AboutPresenter(model);
    }
}
