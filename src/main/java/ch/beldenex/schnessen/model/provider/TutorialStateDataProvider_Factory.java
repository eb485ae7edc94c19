/*
 * Supplies TutorialStateDataProvider objects for Dagger by combining a Gson instance and a
 * PrefsProvider, both fetched from stored Providers whenever get() is called.
 */
package ch.beldenex.schnessen.model.provider;

import ch.beldenex.schnessen.model.prefs.PrefsProvider;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class TutorialStateDataProvider_Factory implements Factory<TutorialStateDataProvider> {
  private final Provider<Gson> gsonProvider;

  private final Provider<PrefsProvider> prefsProvider;

  public TutorialStateDataProvider_Factory(Provider<Gson> gsonProvider,
      Provider<PrefsProvider> prefsProvider) {
    this.gsonProvider = gsonProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public TutorialStateDataProvider get() {
    // Unlike the other Gson-using factories here, Gson comes first in this constructor call, so it
    // is resolved before the preferences.
    return new TutorialStateDataProvider(gsonProvider.get(), prefsProvider.get());
  }

  public static Factory<TutorialStateDataProvider> create(Provider<Gson> gsonProvider,
      Provider<PrefsProvider> prefsProvider) {
    return new TutorialStateDataProvider_Factory(gsonProvider, prefsProvider);
  }
}
