/*
 * Builds ArtworkFinder from four providers: the MusicBrainz, cover archive and Last.fm API clients
 * plus an RxJava Scheduler. get passes the stored providers to provideInstance, which draws one
 * value from each and calls the constructor in that fixed order. create wraps the providers in a
 * new factory, and newArtworkFinder takes ready-made values instead.
 */
package com.zalrobex.albumart.grabber.net;

import com.zalrobex.albumart.grabber.net.coverarchive.api.CoverArchiveApi;
import com.zalrobex.albumart.grabber.net.lastfm.api.LastfmApi;
import com.zalrobex.albumart.grabber.net.musicbrainz.api.MusicBrainzApi;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ArtworkFinder_Factory implements Factory<ArtworkFinder> {
  private final Provider<MusicBrainzApi> musicBrainzApiProvider;

  private final Provider<CoverArchiveApi> coverArchiveApiProvider;

  private final Provider<LastfmApi> lastfmApiProvider;

  /**
   * The matching constructor parameter is named singleScheduler. This field simply forwards
   * whatever Scheduler its provider yields.
   */
  private final Provider<Scheduler> schedulerProvider;

  public ArtworkFinder_Factory(Provider<MusicBrainzApi> musicBrainzApiProvider,
      Provider<CoverArchiveApi> coverArchiveApiProvider,
      Provider<LastfmApi> lastfmApiProvider, Provider<Scheduler> schedulerProvider) {
    this.musicBrainzApiProvider = musicBrainzApiProvider;
    this.coverArchiveApiProvider = coverArchiveApiProvider;
    this.lastfmApiProvider = lastfmApiProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ArtworkFinder get() {
    return provideInstance(
        musicBrainzApiProvider, coverArchiveApiProvider, lastfmApiProvider, schedulerProvider);
  }

  public static ArtworkFinder provideInstance(Provider<MusicBrainzApi> musicBrainzApiProvider,
      Provider<CoverArchiveApi> coverArchiveApiProvider, Provider<LastfmApi> lastfmApiProvider,
      Provider<Scheduler> schedulerProvider) {
    // The order of the get calls matches ArtworkFinder's parameter order and decides which
    // provider runs first. A provider that throws stops the ones after it from being called.
    return new ArtworkFinder(
        musicBrainzApiProvider.get(), coverArchiveApiProvider.get(), lastfmApiProvider.get(), schedulerProvider.get());
  }

  public static ArtworkFinder_Factory create(Provider<MusicBrainzApi> musicBrainzApiProvider,
      Provider<CoverArchiveApi> coverArchiveApiProvider, Provider<LastfmApi> lastfmApiProvider,
      Provider<Scheduler> schedulerProvider) {
    return new ArtworkFinder_Factory(
        musicBrainzApiProvider, coverArchiveApiProvider, lastfmApiProvider, schedulerProvider);
  }

  public static ArtworkFinder newArtworkFinder(MusicBrainzApi musicBrainzApi,
      CoverArchiveApi coverArchiveApi, LastfmApi lastfmApi, Scheduler singleScheduler) {
    return new ArtworkFinder(musicBrainzApi, coverArchiveApi, lastfmApi, singleScheduler);
  }
}
