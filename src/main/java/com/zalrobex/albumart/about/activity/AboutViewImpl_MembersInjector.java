/*
 * Sets the presenter field of an AboutViewImpl. injectMembers takes one presenter from the stored
 * provider and passes it to injectPresenter, which can also be called alone with an existing
 * presenter.
 */
package com.zalrobex.albumart.about.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutViewImpl_MembersInjector implements MembersInjector<AboutViewImpl> {
    private final Provider<AboutPresenter> presenterProvider;

    public AboutViewImpl_MembersInjector(Provider<AboutPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AboutViewImpl> create(Provider<AboutPresenter> presenterProvider) {
        return new AboutViewImpl_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AboutViewImpl instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(AboutViewImpl instance, AboutPresenter presenter) {
        // Direct field write, so presenter cannot be private; a null instance throws
        // NullPointerException.
        instance.presenter = presenter;
    }
}
