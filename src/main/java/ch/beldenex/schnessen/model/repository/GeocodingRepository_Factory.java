/*
 * Builds GeocodingRepository instances for Dagger: each get() asks the stored Context provider for
 * a Context and passes it to a new repository, so every call yields a separate
 * GeocodingRepository; create() wraps a provider in a new factory.
 */
package ch.beldenex.schnessen.model.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeocodingRepository_Factory
    implements Factory<GeocodingRepository> {
  private final Provider<Context> contextProvider;

  public GeocodingRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GeocodingRepository get() {
    return new GeocodingRepository(contextProvider.get());
  }

  public static Factory<GeocodingRepository> create(Provider<Context> contextProvider) {
    return new GeocodingRepository_Factory(contextProvider);
  }
}
