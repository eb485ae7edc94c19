/*
 * Produces RecordingSessionDataProvider objects for Dagger by pairing a PrefsProvider with a Gson
 * instance, both taken from stored Providers each time get() runs.
 */
package ch.beldenex.schnessen.model.provider;

import ch.beldenex.schnessen.model.prefs.PrefsProvider;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class RecordingSessionDataProvider_Factory implements Factory<RecordingSessionDataProvider> {
  private final Provider<PrefsProvider> prefsProvider;

  private final Provider<Gson> gsonProvider;

  public RecordingSessionDataProvider_Factory(Provider<PrefsProvider> prefsProvider,
      Provider<Gson> gsonProvider) {
    this.prefsProvider = prefsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RecordingSessionDataProvider get() {
    // Each call creates a separate RecordingSessionDataProvider, and the preferences are requested
    // before Gson because Java evaluates arguments left to right.
    return new RecordingSessionDataProvider(prefsProvider.get(), gsonProvider.get());
  }

  public static Factory<RecordingSessionDataProvider> create(Provider<PrefsProvider> prefsProvider,
      Provider<Gson> gsonProvider) {
    return new RecordingSessionDataProvider_Factory(prefsProvider, gsonProvider);
  }
}
