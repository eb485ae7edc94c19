/*
 * Supplies LocationInteractor objects to the injection graph, resolving a GeocodingRepository and
 * a ResourceProvider from stored Provider handles each time get() runs.
 */
package ch.beldenex.schnessen.model.interactor.common;

import ch.beldenex.schnessen.model.provider.ResourceProvider;
import ch.beldenex.schnessen.model.repository.GeocodingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationInteractor_Factory implements Factory<LocationInteractor> {
  private final Provider<GeocodingRepository> geocodingRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public LocationInteractor_Factory(
      Provider<GeocodingRepository> geocodingRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.geocodingRepositoryProvider = geocodingRepositoryProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public LocationInteractor get() {
    // A new interactor is created per call; Java evaluates arguments left to right, so the
    // geocoding repository is obtained before the resource provider.
    return new LocationInteractor(geocodingRepositoryProvider.get(), resourceProvider.get());
  }

  public static Factory<LocationInteractor> create(
      Provider<GeocodingRepository> geocodingRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new LocationInteractor_Factory(geocodingRepositoryProvider, resourceProvider);
  }
}
