/*
 * Supplies AlbumArtSinglePresenter to Dagger by combining three providers: the AlbumArtModel, a
 * SearchResultAdapter and a SearchAdapterDecorator. The instance get() forwards its stored
 * providers to the static provideInstance, which calls each provider once and passes the results
 * to the presenter constructor. create wraps three providers in a new factory, and
 * newAlbumArtSinglePresenter skips providers for callers holding the three values.
 */
package com.zalrobex.albumart.grabber.fragment.single;

import com.zalrobex.albumart.grabber.AlbumArtModel;
import com.zalrobex.albumart.grabber.fragment.single.adapter.SearchAdapterDecorator;
import com.zalrobex.albumart.grabber.fragment.single.adapter.SearchResultAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlbumArtSinglePresenter_Factory implements Factory<AlbumArtSinglePresenter> {
  private final Provider<AlbumArtModel> modelProvider;

  private final Provider<SearchResultAdapter> searchResultAdapterProvider;

  /**
   * The decorator's provider is stored under recyclerOverdrawDecoratorProvider; its type, not its
   * name, decides which binding arrives here.
   */
  private final Provider<SearchAdapterDecorator> recyclerOverdrawDecoratorProvider;

  public AlbumArtSinglePresenter_Factory(Provider<AlbumArtModel> modelProvider,
      Provider<SearchResultAdapter> searchResultAdapterProvider,
      Provider<SearchAdapterDecorator> recyclerOverdrawDecoratorProvider) {
    this.modelProvider = modelProvider;
    this.searchResultAdapterProvider = searchResultAdapterProvider;
    this.recyclerOverdrawDecoratorProvider = recyclerOverdrawDecoratorProvider;
  }

  @Override
  public AlbumArtSinglePresenter get() {
    return provideInstance(
        modelProvider, searchResultAdapterProvider, recyclerOverdrawDecoratorProvider);
  }

  public static AlbumArtSinglePresenter provideInstance(
      Provider<AlbumArtModel> modelProvider,
      Provider<SearchResultAdapter> searchResultAdapterProvider,
      Provider<SearchAdapterDecorator> recyclerOverdrawDecoratorProvider) {
    // Providers are resolved left to right in argument order, so if one throws, the later ones are
    // not called and no presenter is built.
    return new AlbumArtSinglePresenter(
        modelProvider.get(), searchResultAdapterProvider.get(), recyclerOverdrawDecoratorProvider.get());
  }

  public static AlbumArtSinglePresenter_Factory create(
      Provider<AlbumArtModel> modelProvider,
      Provider<SearchResultAdapter> searchResultAdapterProvider,
      Provider<SearchAdapterDecorator> recyclerOverdrawDecoratorProvider) {
    return new AlbumArtSinglePresenter_Factory(
        modelProvider, searchResultAdapterProvider, recyclerOverdrawDecoratorProvider);
  }

  public static AlbumArtSinglePresenter newAlbumArtSinglePresenter(
      AlbumArtModel model, SearchResultAdapter searchResultAdapter,
      SearchAdapterDecorator recyclerOverdrawDecorator) {
    return new AlbumArtSinglePresenter(model, searchResultAdapter, recyclerOverdrawDecorator);
  }
}
