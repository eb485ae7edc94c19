package ch.beldenex.schnessen.model.interactor.survey;

import ch.beldenex.schnessen.model.repository.SurveyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class SurveyInteractor_Factory implements Factory<SurveyInteractor> {
  private final Provider<SurveyRepository> surveyRepositioryProvider;

  public SurveyInteractor_Factory(Provider<SurveyRepository> surveyRepositioryProvider) {
    this.surveyRepositioryProvider = surveyRepositioryProvider;
  }

  @Override
  public SurveyInteractor get() {
    return new SurveyInteractor(surveyRepositioryProvider.get());
  }

  public static Factory<SurveyInteractor> create(
      Provider<SurveyRepository> surveyRepositioryProvider) {
    return new SurveyInteractor_Factory(surveyRepositioryProvider);
  }
}
