/*
 * Builds SurveyDataProvider objects for Dagger from a PrefsProvider and a Gson instance. The
 * constructor only keeps the two Providers, and get() resolves them and wraps the results in a new
 * SurveyDataProvider.
 */
package ch.beldenex.schnessen.model.provider;

import ch.beldenex.schnessen.model.prefs.PrefsProvider;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class SurveyDataProvider_Factory implements Factory<SurveyDataProvider> {
  private final Provider<PrefsProvider> prefsProvider;

  private final Provider<Gson> gsonProvider;

  public SurveyDataProvider_Factory(Provider<PrefsProvider> prefsProvider,
      Provider<Gson> gsonProvider) {
    this.prefsProvider = prefsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SurveyDataProvider get() {
    return new SurveyDataProvider(prefsProvider.get(), gsonProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor, which means it allocates a new
   * factory on every call.
   */
  public static Factory<SurveyDataProvider> create(Provider<PrefsProvider> prefsProvider,
      Provider<Gson> gsonProvider) {
    return new SurveyDataProvider_Factory(prefsProvider, gsonProvider);
  }
}
