/*
 * Dagger factory that supplies the base API URL as a String: each get() takes a ResourceProvider
 * from its provider and hands it to ApiModule.provideBaseApiUrl. The result is a plain String, the
 * same type the Retrofit factory's baseApiUrlProvider asks for.
 */
package ch.beldenex.schnessen.di.module;

import ch.beldenex.schnessen.model.provider.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideBaseApiUrlFactory implements Factory<String> {
  private final ApiModule module;

  private final Provider<ResourceProvider> stringProvider;

  public ApiModule_ProvideBaseApiUrlFactory(ApiModule module,
      Provider<ResourceProvider> stringProvider) {
    this.module = module;
    this.stringProvider = stringProvider;
  }

  @Override
  public String get() {
    // A null URL fails here with a NullPointerException rather than being passed on to whatever
    // builds requests from it.
    return Preconditions.checkNotNull(module.provideBaseApiUrl(stringProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ApiModule module,
      Provider<ResourceProvider> stringProvider) {
    return new ApiModule_ProvideBaseApiUrlFactory(module, stringProvider);
  }
}
