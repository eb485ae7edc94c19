/*
 * Builds SurveyConfirmationInteractor objects for Dagger: the factory keeps a Provider of
 * SurveyRepository and asks it for a repository only when get() runs, so each get() yields a new
 * interactor.
 */
package ch.beldenex.schnessen.model.interactor.survey;

import ch.beldenex.schnessen.model.repository.SurveyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class SurveyConfirmationInteractor_Factory implements Factory<SurveyConfirmationInteractor> {
  /**
   * Stored unresolved; a null provider is not rejected here and only fails with a
   * NullPointerException inside get().
   */
  private final Provider<SurveyRepository> surveyRepositoryProvider;

  public SurveyConfirmationInteractor_Factory(Provider<SurveyRepository> surveyRepositoryProvider) {
    this.surveyRepositoryProvider = surveyRepositoryProvider;
  }

  @Override
  public SurveyConfirmationInteractor get() {
    return new SurveyConfirmationInteractor(surveyRepositoryProvider.get());
  }

  public static Factory<SurveyConfirmationInteractor> create(
      Provider<SurveyRepository> surveyRepositoryProvider) {
    return new SurveyConfirmationInteractor_Factory(surveyRepositoryProvider);
  }
}
