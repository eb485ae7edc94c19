/*
 * Dagger factory that supplies an OkHttpClient: each get() takes a SchnessenConfig from its
 * provider and passes it to NetworkModule.provideOkHttpClient. The OkHttpClient it returns is the
 * type the Retrofit builder factory's okHttpClientProvider asks for.
 */
package ch.beldenex.schnessen.di.module;

import ch.beldenex.schnessen.app.SchnessenConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<SchnessenConfig> schnessenConfigProvider;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module,
      Provider<SchnessenConfig> schnessenConfigProvider) {
    this.module = module;
    this.schnessenConfigProvider = schnessenConfigProvider;
  }

  @Override
  public OkHttpClient get() {
    // The config is fetched on every call, and since SchnessenConfig_Factory returns a new config
    // each time, an unscoped provider gives each client its own config; a null client throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideOkHttpClient(schnessenConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module,
      Provider<SchnessenConfig> schnessenConfigProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, schnessenConfigProvider);
  }
}
