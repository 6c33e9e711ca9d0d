/*
 * Builds AlbumArtModel instances for Dagger from eleven providers: context, preferences, an
 * artwork finder, bitmap save and load helpers, a Time, a search-item processor and four state
 * subjects. The providers are captured once by create or the constructor. Each call to get routes
 * them through provideInstance, which resolves every provider and calls the model constructor.
 * newAlbumArtModel does the same construction for callers that already hold resolved values. The
 * factory keeps no model of its own, so any sharing of the model or its parts comes from how the
 * providers themselves are scoped.
 */
package com.zalrobex.albumart.grabber;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrobex.albumart.grabber.net.ArtworkFinder;
import com.zalrobex.albumart.utils.io.LoadBitmap;
import com.zalrobex.albumart.utils.io.PersistBitmap;
import com.zalrobex.albumart.utils.misc.Time;

import dagger.internal.Factory;

import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Provider;

public final class AlbumArtModel_Factory implements Factory<AlbumArtModel> {
  /**
   * Provider fields are final and set once; each is asked for a value only inside provideInstance.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<ArtworkFinder> artworkFinderProvider;

  private final Provider<PersistBitmap> persistImageProvider;

  private final Provider<LoadBitmap> loadBitmapProvider;

  private final Provider<Time> timeProvider;

  private final Provider<BehaviorProcessor<SearchItem>> artistFilterProcessorProvider;

  private final Provider<BehaviorSubject<SaveState>> saveUpdateSubjectProvider;

  private final Provider<BehaviorSubject<LoadState>> loadUpdateSubjectProvider;

  private final Provider<BehaviorSubject<FabState>> fabSubjectProvider;

  private final Provider<BehaviorSubject<DownloadState>> downloadSubjectProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory builds no
   * dependency; resolution waits until each get.
   */
  public AlbumArtModel_Factory(
      Provider<Context> contextProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<ArtworkFinder> artworkFinderProvider,
      Provider<PersistBitmap> persistImageProvider,
      Provider<LoadBitmap> loadBitmapProvider,
      Provider<Time> timeProvider,
      Provider<BehaviorProcessor<SearchItem>> artistFilterProcessorProvider,
      Provider<BehaviorSubject<SaveState>> saveUpdateSubjectProvider,
      Provider<BehaviorSubject<LoadState>> loadUpdateSubjectProvider,
      Provider<BehaviorSubject<FabState>> fabSubjectProvider,
      Provider<BehaviorSubject<DownloadState>> downloadSubjectProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.artworkFinderProvider = artworkFinderProvider;
    this.persistImageProvider = persistImageProvider;
    this.loadBitmapProvider = loadBitmapProvider;
    this.timeProvider = timeProvider;
    this.artistFilterProcessorProvider = artistFilterProcessorProvider;
    this.saveUpdateSubjectProvider = saveUpdateSubjectProvider;
    this.loadUpdateSubjectProvider = loadUpdateSubjectProvider;
    this.fabSubjectProvider = fabSubjectProvider;
    this.downloadSubjectProvider = downloadSubjectProvider;
  }

  /**
   * Returns a new AlbumArtModel on every call, since provideInstance always invokes the
   * constructor; two calls give two models unless the caller caches the result.
   */
  @Override
  public AlbumArtModel get() {
    return provideInstance(
        contextProvider,
        prefsProvider,
        artworkFinderProvider,
        persistImageProvider,
        loadBitmapProvider,
        timeProvider,
        artistFilterProcessorProvider,
        saveUpdateSubjectProvider,
        loadUpdateSubjectProvider,
        fabSubjectProvider,
        downloadSubjectProvider);
  }

  /**
   * Calls get on each provider once per model, left to right in argument order, so the context is
   * resolved first and the download subject last. The parameter order here must match the
   * AlbumArtModel constructor. A swap between two of the four BehaviorSubject arguments is caught
   * at compile time only because each carries a different state type.
   */
  public static AlbumArtModel provideInstance(
      Provider<Context> contextProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<ArtworkFinder> artworkFinderProvider,
      Provider<PersistBitmap> persistImageProvider,
      Provider<LoadBitmap> loadBitmapProvider,
      Provider<Time> timeProvider,
      Provider<BehaviorProcessor<SearchItem>> artistFilterProcessorProvider,
      Provider<BehaviorSubject<SaveState>> saveUpdateSubjectProvider,
      Provider<BehaviorSubject<LoadState>> loadUpdateSubjectProvider,
      Provider<BehaviorSubject<FabState>> fabSubjectProvider,
      Provider<BehaviorSubject<DownloadState>> downloadSubjectProvider) {
    return new AlbumArtModel(
        contextProvider.get(),
        prefsProvider.get(),
        artworkFinderProvider.get(),
        persistImageProvider.get(),
        loadBitmapProvider.get(),
        timeProvider.get(),
        artistFilterProcessorProvider.get(),
        saveUpdateSubjectProvider.get(),
        loadUpdateSubjectProvider.get(),
        fabSubjectProvider.get(),
        downloadSubjectProvider.get());
  }

  /**
   * Static entry point for obtaining the factory; it runs no checks on the providers and just
   * forwards them to the constructor.
   */
  public static AlbumArtModel_Factory create(
      Provider<Context> contextProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<ArtworkFinder> artworkFinderProvider,
      Provider<PersistBitmap> persistImageProvider,
      Provider<LoadBitmap> loadBitmapProvider,
      Provider<Time> timeProvider,
      Provider<BehaviorProcessor<SearchItem>> artistFilterProcessorProvider,
      Provider<BehaviorSubject<SaveState>> saveUpdateSubjectProvider,
      Provider<BehaviorSubject<LoadState>> loadUpdateSubjectProvider,
      Provider<BehaviorSubject<FabState>> fabSubjectProvider,
      Provider<BehaviorSubject<DownloadState>> downloadSubjectProvider) {
    return new AlbumArtModel_Factory(
        contextProvider,
        prefsProvider,
        artworkFinderProvider,
        persistImageProvider,
        loadBitmapProvider,
        timeProvider,
        artistFilterProcessorProvider,
        saveUpdateSubjectProvider,
        loadUpdateSubjectProvider,
        fabSubjectProvider,
        downloadSubjectProvider);
  }

  /**
   * Bypasses the providers entirely: it takes already-resolved dependencies and passes them
   * straight to the model constructor, in the same order as provideInstance.
   */
  public static AlbumArtModel newAlbumArtModel(
      Context context,
      SharedPreferences prefs,
      ArtworkFinder artworkFinder,
      PersistBitmap persistImage,
      LoadBitmap loadBitmap,
      Time time,
      BehaviorProcessor<SearchItem> artistFilterProcessor,
      BehaviorSubject<SaveState> saveUpdateSubject,
      BehaviorSubject<LoadState> loadUpdateSubject,
      BehaviorSubject<FabState> fabSubject,
      BehaviorSubject<DownloadState> downloadSubject) {
    return new AlbumArtModel(
        context,
        prefs,
        artworkFinder,
        persistImage,
        loadBitmap,
        time,
        artistFilterProcessor,
        saveUpdateSubject,
        loadUpdateSubject,
        fabSubject,
        downloadSubject);
  }
}
