/*
 * Builds CacheUtils for Dagger: each get() asks the stored Context provider for a Context and
 * constructs a new CacheUtils with it; create() wraps a provider in a new factory.
 */
package ch.beldenex.schnessen.model.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheUtils_Factory
    implements Factory<CacheUtils> {
  private final Provider<Context> contextProvider;

  public CacheUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheUtils get() {
    return new CacheUtils(contextProvider.get());
  }

  public static Factory<CacheUtils> create(Provider<Context> contextProvider) {
    return new CacheUtils_Factory(contextProvider);
  }
}
