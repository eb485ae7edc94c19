/*
 * Creates RecordingAreasStateProvider objects for Dagger from a RecordingAreasParams, a
 * PrefsProvider and a Gson instance, each obtained from its own Provider. Nothing is resolved when
 * the factory is built. The dependencies are fetched inside get(), and every get() returns a new
 * state provider.
 */
package ch.beldenex.schnessen.model.provider;

import ch.beldenex.schnessen.model.data.map.RecordingAreasParams;
import ch.beldenex.schnessen.model.prefs.PrefsProvider;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class RecordingAreasStateProvider_Factory implements Factory<RecordingAreasStateProvider> {
  private final Provider<RecordingAreasParams> recordingAreasParamsProvider;

  private final Provider<PrefsProvider> prefsProvider;

  private final Provider<Gson> gsonProvider;

  public RecordingAreasStateProvider_Factory(
      Provider<RecordingAreasParams> recordingAreasParamsProvider,
      Provider<PrefsProvider> prefsProvider, Provider<Gson> gsonProvider) {
    this.recordingAreasParamsProvider = recordingAreasParamsProvider;
    this.prefsProvider = prefsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RecordingAreasStateProvider get() {
    // The three providers are queried left to right, params first, in the parameter order of the
    // RecordingAreasStateProvider constructor.
    return new RecordingAreasStateProvider(recordingAreasParamsProvider.get(), prefsProvider.get(), gsonProvider.get());
  }

  public static Factory<RecordingAreasStateProvider> create(
      Provider<RecordingAreasParams> recordingAreasParamsProvider,
      Provider<PrefsProvider> prefsProvider, Provider<Gson> gsonProvider) {
    return new RecordingAreasStateProvider_Factory(recordingAreasParamsProvider, prefsProvider, gsonProvider);
  }
}
