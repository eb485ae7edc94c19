/*
 * Dagger factory that supplies a SurveyApi: each get() takes a Retrofit from its provider and
 * passes it to ApiModule.provideSurveyApi. The module and provider are fixed at construction, so
 * sharing of the Retrofit depends on that provider.
 */
package ch.beldenex.schnessen.di.module;

import ch.beldenex.schnessen.model.network.api.SurveyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideSurveyApiFactory implements Factory<SurveyApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideSurveyApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SurveyApi get() {
    // A null SurveyApi from the module fails here with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(module.provideSurveyApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SurveyApi> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideSurveyApiFactory(module, retrofitProvider);
  }
}
