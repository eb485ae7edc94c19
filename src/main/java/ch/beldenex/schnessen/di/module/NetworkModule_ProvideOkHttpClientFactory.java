package ch.beldenex.schnessen.di.module;

import ch.beldenex.schnessen.app.SchnessenConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Despite its name, this supplies SchnessenConfig.
   */
  private final Provider<SchnessenConfig> stimmenConfigProvider;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module,
      Provider<SchnessenConfig> stimmenConfigProvider) {
    this.module = module;
    this.stimmenConfigProvider = stimmenConfigProvider;
  }

  @Override
  public OkHttpClient get() {
    // Client settings come from the config passed in. A null client throws NullPointerException
    // before the Retrofit builder factory can receive it.
    return Preconditions.checkNotNull(module.provideOkHttpClient(stimmenConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module,
      Provider<SchnessenConfig> stimmenConfigProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, stimmenConfigProvider);
  }
}
