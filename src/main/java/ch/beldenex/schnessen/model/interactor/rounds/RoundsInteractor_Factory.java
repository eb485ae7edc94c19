/*
 * Creates RoundsInteractor objects from a RecordingRepository, a SurveyRepository and a
 * RecordingSessionDataProvider. The factory only keeps the three Provider handles; each get()
 * resolves them anew and passes the results to the interactor constructor, so interactors built by
 * one factory are separate objects while any sharing of their dependencies comes from the provider
 * bindings.
 */
package ch.beldenex.schnessen.model.interactor.rounds;

import ch.beldenex.schnessen.model.provider.RecordingSessionDataProvider;
import ch.beldenex.schnessen.model.repository.RecordingRepository;
import ch.beldenex.schnessen.model.repository.SurveyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoundsInteractor_Factory implements Factory<RoundsInteractor> {
  private final Provider<RecordingRepository> recordingRepositoryProvider;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<RecordingSessionDataProvider> recordingSessionDataProvider;

  public RoundsInteractor_Factory(Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<RecordingSessionDataProvider> recordingSessionDataProvider) {
    this.recordingRepositoryProvider = recordingRepositoryProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.recordingSessionDataProvider = recordingSessionDataProvider;
  }

  /**
   * Arguments are resolved left to right: recording repository, then survey repository, then
   * session data provider.
   */
  @Override
  public RoundsInteractor get() {
    return new RoundsInteractor(recordingRepositoryProvider.get(), surveyRepositoryProvider.get(), recordingSessionDataProvider.get());
  }

  public static Factory<RoundsInteractor> create(
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<RecordingSessionDataProvider> recordingSessionDataProvider) {
    return new RoundsInteractor_Factory(recordingRepositoryProvider, surveyRepositoryProvider, recordingSessionDataProvider);
  }
}
