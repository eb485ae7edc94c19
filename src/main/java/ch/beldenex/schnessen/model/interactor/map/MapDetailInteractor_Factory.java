/*
 * Creates MapDetailInteractor objects from an AreaRepository and a RecordingAreasStateProvider,
 * both obtained through Provider handles whenever an interactor is built.
 */
package ch.beldenex.schnessen.model.interactor.map;

import ch.beldenex.schnessen.model.provider.RecordingAreasStateProvider;
import ch.beldenex.schnessen.model.repository.AreaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapDetailInteractor_Factory implements Factory<MapDetailInteractor> {
  private final Provider<AreaRepository> repositoryProvider;

  private final Provider<RecordingAreasStateProvider> recordingAreasStateProvider;

  public MapDetailInteractor_Factory(Provider<AreaRepository> repositoryProvider,
      Provider<RecordingAreasStateProvider> recordingAreasStateProvider) {
    this.repositoryProvider = repositoryProvider;
    this.recordingAreasStateProvider = recordingAreasStateProvider;
  }

  /**
   * Each get() returns a distinct interactor; whether two interactors share the same repository or
   * areas-state instance is decided by the bindings behind these providers, not by this factory.
   */
  @Override
  public MapDetailInteractor get() {
    return new MapDetailInteractor(repositoryProvider.get(), recordingAreasStateProvider.get());
  }

  public static Factory<MapDetailInteractor> create(Provider<AreaRepository> repositoryProvider,
      Provider<RecordingAreasStateProvider> recordingAreasStateProvider) {
    return new MapDetailInteractor_Factory(repositoryProvider, recordingAreasStateProvider);
  }
}
