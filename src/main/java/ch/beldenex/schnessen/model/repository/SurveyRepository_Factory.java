/*
 * Builds SurveyRepository instances for Dagger from four dependency providers: the survey API, app
 * configuration, survey data and device id. Providers are only stored at construction, and every
 * get() queries each of them and passes the results to a new repository.
 */
package ch.beldenex.schnessen.model.repository;

import ch.beldenex.schnessen.app.SchnessenConfig;
import ch.beldenex.schnessen.model.network.api.SurveyApi;
import ch.beldenex.schnessen.model.provider.DeviceIdProvider;
import ch.beldenex.schnessen.model.provider.SurveyDataProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SurveyRepository_Factory
    implements Factory<SurveyRepository> {
  private final Provider<SurveyApi> surveyApiProvider;

  private final Provider<SchnessenConfig> configProvider;

  private final Provider<SurveyDataProvider> surveyDataProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  public SurveyRepository_Factory(Provider<SurveyApi> surveyApiProvider,
      Provider<SchnessenConfig> configProvider,
      Provider<SurveyDataProvider> surveyDataProvider,
      Provider<DeviceIdProvider> deviceIdProvider) {
    this.surveyApiProvider = surveyApiProvider;
    this.configProvider = configProvider;
    this.surveyDataProvider = surveyDataProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public SurveyRepository get() {
    // Argument order must match the SurveyRepository constructor; swapping two providers of
    // different types would not compile, so the order is checked.
    return new SurveyRepository(surveyApiProvider.get(), configProvider.get(), surveyDataProvider.get(), deviceIdProvider.get());
  }

  /**
   * Equivalent to the constructor, returned as the Factory interface.
   */
  public static Factory<SurveyRepository> create(Provider<SurveyApi> surveyApiProvider,
      Provider<SchnessenConfig> configProvider,
      Provider<SurveyDataProvider> surveyDataProvider,
      Provider<DeviceIdProvider> deviceIdProvider) {
    return new SurveyRepository_Factory(surveyApiProvider, configProvider, surveyDataProvider, deviceIdProvider);
  }
}
