/*
 * Dagger factory that builds Retrofit's converter factory through NetworkModule, using a Gson
 * taken from the injected provider. create and the constructor only store the two dependencies.
 * Nothing is built until get, and this class keeps no result, so each get asks the module again.
 */
package ch.beldenex.schnessen.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class NetworkModule_ProvideConverterFactory implements Factory<Converter.Factory> {
  private final NetworkModule module;

  /**
   * A Provider, so the Gson is resolved when get runs, not when this factory is built.
   */
  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideConverterFactory(NetworkModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Converter.Factory get() {
    // The Gson is fetched from its provider on every call. A null converter factory throws
    // NullPointerException here.
    return Preconditions.checkNotNull(module.provideConverter(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Converter.Factory> create(NetworkModule module,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideConverterFactory(module, gsonProvider);
  }
}
