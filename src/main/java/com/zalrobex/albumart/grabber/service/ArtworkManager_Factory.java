/*
 * Assembles ArtworkManager from six dependencies: an Android Context, SharedPreferences, a Time
 * source, the ArtworkFinder, and the PersistBitmap and LoadBitmap helpers. The providers are
 * captured once by the constructor or by create. Each get call hands all six to provideInstance,
 * which resolves them in declaration order and passes the results by position to the
 * ArtworkManager constructor. newArtworkManager is the provider-free path for callers that already
 * hold the six values.
 */
package com.zalrobex.albumart.grabber.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrobex.albumart.grabber.net.ArtworkFinder;
import com.zalrobex.albumart.utils.io.LoadBitmap;
import com.zalrobex.albumart.utils.io.PersistBitmap;
import com.zalrobex.albumart.utils.misc.Time;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArtworkManager_Factory implements Factory<ArtworkManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<Time> timeProvider;

  /**
   * The finder arrives through its own provider, so how the graph binds ArtworkFinder decides
   * whether separate managers share one finder.
   */
  private final Provider<ArtworkFinder> artworkFinderProvider;

  /**
   * Named persistImageProvider although it yields PersistBitmap; that name is used throughout this
   * class.
   */
  private final Provider<PersistBitmap> persistImageProvider;

  private final Provider<LoadBitmap> loadBitmapProvider;

  public ArtworkManager_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferences> prefsProvider, Provider<Time> timeProvider,
      Provider<ArtworkFinder> artworkFinderProvider,
      Provider<PersistBitmap> persistImageProvider, Provider<LoadBitmap> loadBitmapProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.timeProvider = timeProvider;
    this.artworkFinderProvider = artworkFinderProvider;
    this.persistImageProvider = persistImageProvider;
    this.loadBitmapProvider = loadBitmapProvider;
  }

  @Override
  public ArtworkManager get() {
    return provideInstance(
        contextProvider, prefsProvider, timeProvider, artworkFinderProvider, persistImageProvider, loadBitmapProvider);
  }

  public static ArtworkManager provideInstance(Provider<Context> contextProvider,
      Provider<SharedPreferences> prefsProvider, Provider<Time> timeProvider,
      Provider<ArtworkFinder> artworkFinderProvider,
      Provider<PersistBitmap> persistImageProvider, Provider<LoadBitmap> loadBitmapProvider) {
    // Each of the six providers is called exactly once per manager. If an earlier provider fails,
    // the later ones are not called.
    return new ArtworkManager(
        contextProvider.get(), prefsProvider.get(), timeProvider.get(), artworkFinderProvider.get(), persistImageProvider.get(), loadBitmapProvider.get());
  }

  public static ArtworkManager_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> prefsProvider, Provider<Time> timeProvider,
      Provider<ArtworkFinder> artworkFinderProvider,
      Provider<PersistBitmap> persistImageProvider, Provider<LoadBitmap> loadBitmapProvider) {
    return new ArtworkManager_Factory(
        contextProvider, prefsProvider, timeProvider, artworkFinderProvider, persistImageProvider, loadBitmapProvider);
  }

  public static ArtworkManager newArtworkManager(Context context, SharedPreferences prefs,
      Time time, ArtworkFinder artworkFinder, PersistBitmap persistImage,
      LoadBitmap loadBitmap) {
    return new ArtworkManager(context, prefs, time, artworkFinder, persistImage, loadBitmap);
  }
}
