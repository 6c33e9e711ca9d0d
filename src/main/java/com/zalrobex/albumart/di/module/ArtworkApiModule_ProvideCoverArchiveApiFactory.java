/*
 * Creates the CoverArchiveApi binding from a Retrofit instance. get forwards to provideInstance,
 * which pulls a Retrofit from retrofitProvider and hands it to the module's
 * provideCoverArchiveApi. Neither the Retrofit nor the API object is stored, so repeated calls go
 * back to the provider and the module each time.
 */
package com.zalrobex.albumart.di.module;

import com.zalrobex.albumart.grabber.net.coverarchive.api.CoverArchiveApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ArtworkApiModule_ProvideCoverArchiveApiFactory
    implements Factory<CoverArchiveApi> {
  private final ArtworkApiModule module;
  /**
   * Because Retrofit is resolved from a provider when get is called, creating this factory does
   * not itself require a Retrofit instance to exist.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ArtworkApiModule_ProvideCoverArchiveApiFactory(ArtworkApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CoverArchiveApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static CoverArchiveApi provideInstance(ArtworkApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideCoverArchiveApi(module, retrofitProvider.get());
  }

  public static ArtworkApiModule_ProvideCoverArchiveApiFactory create(ArtworkApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ArtworkApiModule_ProvideCoverArchiveApiFactory(module, retrofitProvider);
  }

  public static CoverArchiveApi proxyProvideCoverArchiveApi(ArtworkApiModule instance,
      Retrofit retrofit) {
    // A null API object from the module raises a NullPointerException with the given message
    // instead of being returned.
    return Preconditions.checkNotNull(
        instance.provideCoverArchiveApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
