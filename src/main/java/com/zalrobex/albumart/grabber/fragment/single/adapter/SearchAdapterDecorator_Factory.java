/*
 * Produces SearchAdapterDecorator objects, which need no dependencies. create always returns the
 * one shared INSTANCE factory, while get, provideInstance and newSearchAdapterDecorator each build
 * a fresh decorator on every call.
 */
package com.zalrobex.albumart.grabber.fragment.single.adapter;

import dagger.internal.Factory;

public final class SearchAdapterDecorator_Factory implements Factory<SearchAdapterDecorator> {
  private static final SearchAdapterDecorator_Factory INSTANCE = new SearchAdapterDecorator_Factory();

  @Override
  public SearchAdapterDecorator get() {
    return provideInstance();
  }

  public static SearchAdapterDecorator provideInstance() {
    return new SearchAdapterDecorator();
  }

  public static SearchAdapterDecorator_Factory create() {
    return INSTANCE;
  }

  public static SearchAdapterDecorator newSearchAdapterDecorator() {
    return new SearchAdapterDecorator();
  }
}
