/*
 * Supplies SurveyInteractor instances for Dagger by asking the stored SurveyRepository provider
 * for a repository on each get() call and wrapping it in a new interactor.
 */
package ch.beldenex.schnessen.model.interactor.survey;

import ch.beldenex.schnessen.model.repository.SurveyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class SurveyInteractor_Factory implements Factory<SurveyInteractor> {
  private final Provider<SurveyRepository> surveyRepositoryProvider;

  public SurveyInteractor_Factory(Provider<SurveyRepository> surveyRepositoryProvider) {
    this.surveyRepositoryProvider = surveyRepositoryProvider;
  }

  @Override
  public SurveyInteractor get() {
    // Nothing is cached: two get() calls give two distinct interactors, even if the provider
    // returns the same repository.
    return new SurveyInteractor(surveyRepositoryProvider.get());
  }

  public static Factory<SurveyInteractor> create(
      Provider<SurveyRepository> surveyRepositoryProvider) {
    return new SurveyInteractor_Factory(surveyRepositoryProvider);
  }
}
