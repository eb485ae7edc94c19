/*
 * Produces MenuInteractor objects by combining a RecordingRepository and a SurveyDataProvider
 * taken from injected Provider handles.
 */
package ch.beldenex.schnessen.model.interactor.common;

import ch.beldenex.schnessen.model.provider.SurveyDataProvider;
import ch.beldenex.schnessen.model.repository.RecordingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuInteractor_Factory implements Factory<MenuInteractor> {
  private final Provider<RecordingRepository> recordingRepositoryProvider;

  private final Provider<SurveyDataProvider> surveyDataProvider;

  public MenuInteractor_Factory(Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<SurveyDataProvider> surveyDataProvider) {
    this.recordingRepositoryProvider = recordingRepositoryProvider;
    this.surveyDataProvider = surveyDataProvider;
  }

  /**
   * Each call builds a separate MenuInteractor and asks both providers again, recording repository
   * first, so this factory carries no interactor state between calls.
   */
  @Override
  public MenuInteractor get() {
    return new MenuInteractor(recordingRepositoryProvider.get(), surveyDataProvider.get());
  }

  /**
   * Static alternative to the constructor that wraps the two providers in a new factory.
   */
  public static Factory<MenuInteractor> create(
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<SurveyDataProvider> surveyDataProvider) {
    return new MenuInteractor_Factory(recordingRepositoryProvider, surveyDataProvider);
  }
}
