/*
 * Builds CropPresenter objects around an AlbumArtModel from the grabber package, fetching the
 * model from the provider each time get() or provideInstance runs. newCropPresenter takes a model
 * directly.
 */
package com.zalrobex.albumart.crop;

import com.zalrobex.albumart.grabber.AlbumArtModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CropPresenter_Factory implements Factory<CropPresenter> {
    private final Provider<AlbumArtModel> modelProvider;

    public CropPresenter_Factory(Provider<AlbumArtModel> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public CropPresenter get() {
        return provideInstance(modelProvider);
    }

    public static CropPresenter provideInstance(Provider<AlbumArtModel> modelProvider) {
        // One fresh CropPresenter per call; whether presenters share the model is decided by the
        // provider passed to create.
        return new CropPresenter(modelProvider.get());
    }

    public static CropPresenter_Factory create(Provider<AlbumArtModel> modelProvider) {
        return new CropPresenter_Factory(modelProvider);
    }

    public static CropPresenter newCropPresenter(AlbumArtModel model) {
        return new CropPresenter(model);
    }
}
