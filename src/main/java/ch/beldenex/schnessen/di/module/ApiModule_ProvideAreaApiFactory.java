/*
 * Dagger factory that supplies an AreaApi by taking a Retrofit from its provider and passing it to
 * ApiModule.provideAreaApi. The module and provider are fixed at construction, and each get()
 * repeats both steps, so whether instances are shared depends on the provider passed in.
 */
package ch.beldenex.schnessen.di.module;

import ch.beldenex.schnessen.model.network.api.AreaApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideAreaApiFactory implements Factory<AreaApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideAreaApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AreaApi get() {
    // A null from the module method throws a NullPointerException with this message instead of
    // reaching the injection site.
    return Preconditions.checkNotNull(module.provideAreaApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AreaApi> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideAreaApiFactory(module, retrofitProvider);
  }
}
