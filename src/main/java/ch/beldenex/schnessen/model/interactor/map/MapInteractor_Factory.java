/*
 * Supplies MapInteractor objects, each built around an AreaRepository taken from the one Provider
 * this factory stores.
 */
package ch.beldenex.schnessen.model.interactor.map;

import ch.beldenex.schnessen.model.repository.AreaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapInteractor_Factory implements Factory<MapInteractor> {
  private final Provider<AreaRepository> areaRepositoryProvider;

  public MapInteractor_Factory(Provider<AreaRepository> areaRepositoryProvider) {
    this.areaRepositoryProvider = areaRepositoryProvider;
  }

  /**
   * No caching happens here, so every call yields a new MapInteractor.
   */
  @Override
  public MapInteractor get() {
    return new MapInteractor(areaRepositoryProvider.get());
  }

  /**
   * Static shortcut for the constructor.
   */
  public static Factory<MapInteractor> create(
      Provider<AreaRepository> areaRepositoryProvider) {
    return new MapInteractor_Factory(areaRepositoryProvider);
  }
}
