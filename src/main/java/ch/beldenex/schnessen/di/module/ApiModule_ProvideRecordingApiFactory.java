/*
 * Dagger factory that supplies a RecordingApi: each get() takes a Retrofit from its provider and
 * passes it to ApiModule.provideRecordingApi. The module and provider are fixed at construction,
 * so whether calls share a Retrofit depends on that provider.
 */
package ch.beldenex.schnessen.di.module;

import ch.beldenex.schnessen.model.network.api.RecordingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRecordingApiFactory implements Factory<RecordingApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideRecordingApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RecordingApi get() {
    // A null RecordingApi from the module throws a NullPointerException with this message instead
    // of being injected.
    return Preconditions.checkNotNull(module.provideRecordingApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecordingApi> create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideRecordingApiFactory(module, retrofitProvider);
  }
}
