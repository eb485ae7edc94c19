/*
 * Builds AreaRepository instances for Dagger: each get() asks the stored AreaApi provider for an
 * instance and passes it to a new repository, so every call yields a separate AreaRepository;
 * create() wraps a provider in a new factory.
 */
package ch.beldenex.schnessen.model.repository;

import ch.beldenex.schnessen.model.network.api.AreaApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AreaRepository_Factory
    implements Factory<AreaRepository> {
  private final Provider<AreaApi> areaApiProvider;

  public AreaRepository_Factory(Provider<AreaApi> areaApiProvider) {
    this.areaApiProvider = areaApiProvider;
  }

  @Override
  public AreaRepository get() {
    return new AreaRepository(areaApiProvider.get());
  }

  public static Factory<AreaRepository> create(Provider<AreaApi> areaApiProvider) {
    return new AreaRepository_Factory(areaApiProvider);
  }
}
