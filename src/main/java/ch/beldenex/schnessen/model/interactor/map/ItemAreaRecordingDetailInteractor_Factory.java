/*
 * Builds ItemAreaRecordingDetailInteractor objects that each receive an AreaRepository fetched
 * from a single stored Provider.
 */
package ch.beldenex.schnessen.model.interactor.map;

import ch.beldenex.schnessen.model.repository.AreaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemAreaRecordingDetailInteractor_Factory implements Factory<ItemAreaRecordingDetailInteractor> {
  private final Provider<AreaRepository> repositoryProvider;

  public ItemAreaRecordingDetailInteractor_Factory(
      Provider<AreaRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The repository is requested from the provider on every call, and a new interactor is returned
   * each time rather than a cached one.
   */
  @Override
  public ItemAreaRecordingDetailInteractor get() {
    return new ItemAreaRecordingDetailInteractor(repositoryProvider.get());
  }

  public static Factory<ItemAreaRecordingDetailInteractor> create(
      Provider<AreaRepository> repositoryProvider) {
    return new ItemAreaRecordingDetailInteractor_Factory(repositoryProvider);
  }
}
