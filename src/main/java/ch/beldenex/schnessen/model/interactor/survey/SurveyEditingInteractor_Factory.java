/*
 * Builds SurveyEditingInteractor objects for Dagger from two providers, one for a SurveyRepository
 * and one for a SchnessenConfig. Both are stored at construction and resolved only when get() is
 * called. Each get() constructs a fresh interactor, and create() is a static shortcut to the
 * constructor.
 */
package ch.beldenex.schnessen.model.interactor.survey;

import ch.beldenex.schnessen.app.SchnessenConfig;
import ch.beldenex.schnessen.model.repository.SurveyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class SurveyEditingInteractor_Factory implements Factory<SurveyEditingInteractor> {
  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<SchnessenConfig> configProvider;

  public SurveyEditingInteractor_Factory(Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<SchnessenConfig> configProvider) {
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public SurveyEditingInteractor get() {
    // Java evaluates arguments left to right, so the repository is requested before the config, in
    // the order of the interactor constructor's parameters.
    return new SurveyEditingInteractor(surveyRepositoryProvider.get(), configProvider.get());
  }

  public static Factory<SurveyEditingInteractor> create(
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<SchnessenConfig> configProvider) {
    return new SurveyEditingInteractor_Factory(surveyRepositoryProvider, configProvider);
  }
}
