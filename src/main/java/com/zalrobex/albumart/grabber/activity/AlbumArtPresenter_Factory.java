/*
 * Creates AlbumArtPresenter objects from a single AlbumArtModel provider. On every call, get
 * resolves the model through provideInstance and wraps it in a new presenter; newAlbumArtPresenter
 * does the same with a model the caller already has.
 */
package com.zalrobex.albumart.grabber.activity;

import com.zalrobex.albumart.grabber.AlbumArtModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlbumArtPresenter_Factory implements Factory<AlbumArtPresenter> {
  private final Provider<AlbumArtModel> modelProvider;

  public AlbumArtPresenter_Factory(Provider<AlbumArtModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public AlbumArtPresenter get() {
    return provideInstance(modelProvider);
  }

  public static AlbumArtPresenter provideInstance(Provider<AlbumArtModel> modelProvider) {
    return new AlbumArtPresenter(modelProvider.get());
  }

  public static AlbumArtPresenter_Factory create(Provider<AlbumArtModel> modelProvider) {
    return new AlbumArtPresenter_Factory(modelProvider);
  }

  public static AlbumArtPresenter newAlbumArtPresenter(AlbumArtModel model) {
    return new AlbumArtPresenter(model);
  }
}
