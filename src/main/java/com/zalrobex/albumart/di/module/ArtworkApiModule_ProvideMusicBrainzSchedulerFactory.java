/*
 * Supplies the RxJava Scheduler that the module's provideMusicBrainzScheduler returns, forwarding
 * from get through provideInstance with no other dependencies.
 */
package com.zalrobex.albumart.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class ArtworkApiModule_ProvideMusicBrainzSchedulerFactory
    implements Factory<Scheduler> {
  private final ArtworkApiModule module;

  public ArtworkApiModule_ProvideMusicBrainzSchedulerFactory(
      ArtworkApiModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideInstance(module);
  }

  public static Scheduler provideInstance(ArtworkApiModule module) {
    return proxyProvideMusicBrainzScheduler(module);
  }

  public static ArtworkApiModule_ProvideMusicBrainzSchedulerFactory create(
      ArtworkApiModule module) {
    return new ArtworkApiModule_ProvideMusicBrainzSchedulerFactory(module);
  }

  /**
   * The Scheduler is not cached here, so each get call asks the module again; a null Scheduler
   * ends in a NullPointerException with the message shown.
   */
  public static Scheduler proxyProvideMusicBrainzScheduler(
      ArtworkApiModule instance) {
    return Preconditions.checkNotNull(instance.provideMusicBrainzScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
