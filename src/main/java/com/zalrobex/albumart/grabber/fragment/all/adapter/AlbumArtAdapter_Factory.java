/*
 * Builds AlbumArtAdapter objects for Dagger from two providers, one for the AlbumArtModel and one
 * for the list of Album items. get() forwards the stored providers to the static provideInstance,
 * which asks each provider for a value at call time, so every get() consults the providers afresh.
 * newAlbumArtAdapter is for callers that already hold both values.
 */
package com.zalrobex.albumart.grabber.fragment.all.adapter;

import com.zalrobex.albumart.grabber.AlbumArtModel;
import com.zalrobex.albumart.utils.media.Album;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class AlbumArtAdapter_Factory implements Factory<AlbumArtAdapter> {
  private final Provider<AlbumArtModel> modelProvider;

  private final Provider<List<Album>> dataSetProvider;

  public AlbumArtAdapter_Factory(Provider<AlbumArtModel> modelProvider,
      Provider<List<Album>> dataSetProvider) {
    this.modelProvider = modelProvider;
    this.dataSetProvider = dataSetProvider;
  }

  @Override
  public AlbumArtAdapter get() {
    return provideInstance(modelProvider, dataSetProvider);
  }

  public static AlbumArtAdapter provideInstance(Provider<AlbumArtModel> modelProvider,
      Provider<List<Album>> dataSetProvider) {
    // The model is fetched before the data set, in the same order as AlbumArtAdapter's constructor
    // parameters.
    return new AlbumArtAdapter(modelProvider.get(), dataSetProvider.get());
  }

  public static AlbumArtAdapter_Factory create(Provider<AlbumArtModel> modelProvider,
      Provider<List<Album>> dataSetProvider) {
    return new AlbumArtAdapter_Factory(modelProvider, dataSetProvider);
  }

  public static AlbumArtAdapter newAlbumArtAdapter(AlbumArtModel model, List<Album> dataSet) {
    return new AlbumArtAdapter(model, dataSet);
  }
}
