/*
 * Dagger factory for Transitions: get calls provideInstance, which pulls a Context from the
 * provider and constructs a new Transitions on every call, with no caching in this class.
 */
package com.zalrobex.albumart.utils.ui;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Transitions_Factory implements Factory<Transitions> {
  private final Provider<Context> contextProvider;

  public Transitions_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Transitions get() {
    return provideInstance(contextProvider);
  }

  public static Transitions provideInstance(Provider<Context> contextProvider) {
    return new Transitions(contextProvider.get());
  }

  public static Transitions_Factory create(Provider<Context> contextProvider) {
    return new Transitions_Factory(contextProvider);
  }

  /**
   * Builds a Transitions from a Context the caller already holds, bypassing the provider.
   */
  public static Transitions newTransitions(Context context) {
    return new Transitions(context);
  }
}
