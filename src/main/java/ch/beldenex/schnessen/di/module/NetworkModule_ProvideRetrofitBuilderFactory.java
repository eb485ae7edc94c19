/*
 * Dagger factory that supplies a Retrofit.Builder by passing an OkHttpClient and a
 * Converter.Factory, in that order, to NetworkModule.provideRetrofitBuilder. Both values are
 * pulled from their providers on every get(). The builder is the type ApiModule's base Retrofit
 * factory consumes through its retrofitBuilderProvider.
 */
package ch.beldenex.schnessen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Only the Converter.Factory type is fixed here, so which converter reaches the builder depends
   * on the provider supplied at construction.
   */
  private final Provider<Converter.Factory> converterFactoryProvider;

  public NetworkModule_ProvideRetrofitBuilderFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // The client is read before the converter on each call, and a null builder from the module
    // throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideRetrofitBuilder(okHttpClientProvider.get(), converterFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit.Builder> create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new NetworkModule_ProvideRetrofitBuilderFactory(module, okHttpClientProvider, converterFactoryProvider);
  }
}
