/*
 * Produces SearchResultAdapter objects, which take no constructor arguments. The factory itself is
 * a stateless singleton handed out by create, yet every get call still returns a new adapter
 * rather than a shared one.
 */
package com.zalrobex.albumart.grabber.fragment.single.adapter;

import dagger.internal.Factory;

public final class SearchResultAdapter_Factory implements Factory<SearchResultAdapter> {
  private static final SearchResultAdapter_Factory INSTANCE = new SearchResultAdapter_Factory();

  @Override
  public SearchResultAdapter get() {
    return provideInstance();
  }

  public static SearchResultAdapter provideInstance() {
    return new SearchResultAdapter();
  }

  public static SearchResultAdapter_Factory create() {
    return INSTANCE;
  }

  public static SearchResultAdapter newSearchResultAdapter() {
    return new SearchResultAdapter();
  }
}
