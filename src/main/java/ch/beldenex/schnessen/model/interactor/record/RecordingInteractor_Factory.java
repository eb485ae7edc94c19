/*
 * Assembles RecordingInteractor objects from five dependencies: a RecordingListener,
 * RecordingRepository, SurveyRepository, CacheUtils and SchnessenConfig, each held as a Provider.
 * The constructor and the static create method only store these handles; the dependency instances
 * are requested in get(), so nothing is resolved until an interactor is needed.
 */
package ch.beldenex.schnessen.model.interactor.record;

import ch.beldenex.schnessen.app.SchnessenConfig;
import ch.beldenex.schnessen.model.repository.RecordingRepository;
import ch.beldenex.schnessen.model.repository.SurveyRepository;
import ch.beldenex.schnessen.model.utils.CacheUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordingInteractor_Factory implements Factory<RecordingInteractor> {
  private final Provider<RecordingListener> recordingListenerProvider;

  private final Provider<RecordingRepository> recordingRepositoryProvider;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<CacheUtils> cacheUtilsProvider;

  private final Provider<SchnessenConfig> configProvider;

  public RecordingInteractor_Factory(Provider<RecordingListener> recordingListenerProvider,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider, Provider<CacheUtils> cacheUtilsProvider,
      Provider<SchnessenConfig> configProvider) {
    this.recordingListenerProvider = recordingListenerProvider;
    this.recordingRepositoryProvider = recordingRepositoryProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.cacheUtilsProvider = cacheUtilsProvider;
    this.configProvider = configProvider;
  }

  /**
   * Providers are asked in the constructor's parameter order, listener first and config last,
   * since Java evaluates arguments left to right; a new RecordingInteractor is built on every
   * call.
   */
  @Override
  public RecordingInteractor get() {
    return new RecordingInteractor(recordingListenerProvider.get(), recordingRepositoryProvider.get(), surveyRepositoryProvider.get(), cacheUtilsProvider.get(), configProvider.get());
  }

  /**
   * Takes the same five providers in the same order as the constructor; every parameter has a
   * distinct type, so two of them cannot be swapped by mistake.
   */
  public static Factory<RecordingInteractor> create(
      Provider<RecordingListener> recordingListenerProvider,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider, Provider<CacheUtils> cacheUtilsProvider,
      Provider<SchnessenConfig> configProvider) {
    return new RecordingInteractor_Factory(recordingListenerProvider, recordingRepositoryProvider, surveyRepositoryProvider, cacheUtilsProvider, configProvider);
  }
}
