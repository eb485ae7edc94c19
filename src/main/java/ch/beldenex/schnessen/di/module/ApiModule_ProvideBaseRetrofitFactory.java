/*
 * Dagger factory that assembles the base Retrofit from five inputs: the base URL string, a
 * Retrofit.Builder, and three adapters (network error, base response and any-response). Each get()
 * pulls one value from every provider and passes them in that fixed order to
 * ApiModule.provideBaseRetrofit, and the result is the Retrofit type that the area, recording and
 * survey API factories take. The providers are set once at construction, so sharing of the builder
 * or adapters across calls depends entirely on them.
 */
package ch.beldenex.schnessen.di.module;

import ch.beldenex.schnessen.model.network.adapter.AnyResponseAdapter;
import ch.beldenex.schnessen.model.network.adapter.BaseResponseAdapter;
import ch.beldenex.schnessen.model.network.adapter.DefaultNetworkErrorAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideBaseRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<String> baseApiUrlProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<DefaultNetworkErrorAdapter> errorAdapterProvider;

  private final Provider<BaseResponseAdapter> responseAdapterProvider;

  private final Provider<AnyResponseAdapter> anyResponseAdapterProvider;

  /**
   * The argument order here matches create() and the order get() forwards to the module, so adding
   * or reordering a dependency means changing all three together.
   */
  public ApiModule_ProvideBaseRetrofitFactory(ApiModule module,
      Provider<String> baseApiUrlProvider, Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<DefaultNetworkErrorAdapter> errorAdapterProvider,
      Provider<BaseResponseAdapter> responseAdapterProvider,
      Provider<AnyResponseAdapter> anyResponseAdapterProvider) {
    this.module = module;
    this.baseApiUrlProvider = baseApiUrlProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.errorAdapterProvider = errorAdapterProvider;
    this.responseAdapterProvider = responseAdapterProvider;
    this.anyResponseAdapterProvider = anyResponseAdapterProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are read left to right on every call, and a null Retrofit from the module throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideBaseRetrofit(baseApiUrlProvider.get(), retrofitBuilderProvider.get(), errorAdapterProvider.get(), responseAdapterProvider.get(), anyResponseAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(ApiModule module, Provider<String> baseApiUrlProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<DefaultNetworkErrorAdapter> errorAdapterProvider,
      Provider<BaseResponseAdapter> responseAdapterProvider,
      Provider<AnyResponseAdapter> anyResponseAdapterProvider) {
    return new ApiModule_ProvideBaseRetrofitFactory(module, baseApiUrlProvider, retrofitBuilderProvider, errorAdapterProvider, responseAdapterProvider, anyResponseAdapterProvider);
  }
}
