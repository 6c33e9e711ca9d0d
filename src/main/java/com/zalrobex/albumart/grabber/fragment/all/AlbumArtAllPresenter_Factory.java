/*
 * Creates AlbumArtAllPresenter objects from four providers: an AlbumArtModel, an AlbumArtAdapter,
 * Transitions and a Context. get delegates to provideInstance, which resolves each provider once
 * and calls the presenter constructor. create wraps the providers in a factory, and
 * newAlbumArtAllPresenter builds a presenter from values already in hand.
 */
package com.zalrobex.albumart.grabber.fragment.all;

import android.content.Context;

import com.zalrobex.albumart.grabber.AlbumArtModel;
import com.zalrobex.albumart.grabber.fragment.all.adapter.AlbumArtAdapter;
import com.zalrobex.albumart.utils.ui.Transitions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlbumArtAllPresenter_Factory implements Factory<AlbumArtAllPresenter> {
  private final Provider<AlbumArtModel> modelProvider;

  private final Provider<AlbumArtAdapter> albumArtAdapterProvider;

  private final Provider<Transitions> transitionsProvider;

  private final Provider<Context> contextProvider;

  public AlbumArtAllPresenter_Factory(
      Provider<AlbumArtModel> modelProvider,
      Provider<AlbumArtAdapter> albumArtAdapterProvider,
      Provider<Transitions> transitionsProvider,
      Provider<Context> contextProvider) {
    this.modelProvider = modelProvider;
    this.albumArtAdapterProvider = albumArtAdapterProvider;
    this.transitionsProvider = transitionsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlbumArtAllPresenter get() {
    return provideInstance(
        modelProvider, albumArtAdapterProvider, transitionsProvider, contextProvider);
  }

  /**
   * Resolves the providers in argument order, model first and context last, and returns a new
   * presenter each time; the order must match the parameters of the AlbumArtAllPresenter
   * constructor.
   */
  public static AlbumArtAllPresenter provideInstance(
      Provider<AlbumArtModel> modelProvider,
      Provider<AlbumArtAdapter> albumArtAdapterProvider,
      Provider<Transitions> transitionsProvider,
      Provider<Context> contextProvider) {
    return new AlbumArtAllPresenter(
        modelProvider.get(),
        albumArtAdapterProvider.get(),
        transitionsProvider.get(),
        contextProvider.get());
  }

  public static AlbumArtAllPresenter_Factory create(
      Provider<AlbumArtModel> modelProvider,
      Provider<AlbumArtAdapter> albumArtAdapterProvider,
      Provider<Transitions> transitionsProvider,
      Provider<Context> contextProvider) {
    return new AlbumArtAllPresenter_Factory(
        modelProvider, albumArtAdapterProvider, transitionsProvider, contextProvider);
  }

  /**
   * Skips the providers, so no resolution or scoping applies; the caller decides whether the model
   * passed in is the same one other presenters use.
   */
  public static AlbumArtAllPresenter newAlbumArtAllPresenter(
      AlbumArtModel model,
      AlbumArtAdapter albumArtAdapter,
      Transitions transitions,
      Context context) {
    return new AlbumArtAllPresenter(model, albumArtAdapter, transitions, context);
  }
}
