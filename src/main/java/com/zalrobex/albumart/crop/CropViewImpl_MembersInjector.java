/*
 * Sets the presenter field of a CropViewImpl. injectMembers pulls one CropPresenter from the
 * stored provider and passes it to injectPresenter.
 */
package com.zalrobex.albumart.crop;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CropViewImpl_MembersInjector implements MembersInjector<CropViewImpl> {
    private final Provider<CropPresenter> presenterProvider;

    public CropViewImpl_MembersInjector(Provider<CropPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CropViewImpl> create(Provider<CropPresenter> presenterProvider) {
        return new CropViewImpl_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CropViewImpl instance) {
        // The provider is read at injection time, not at construction, so a presenter is resolved
        // for each injectMembers call.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(CropViewImpl instance, CropPresenter presenter) {
        instance.presenter = presenter;
    }
}
