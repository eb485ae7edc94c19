/*
 * Assembles DeviceIdProvider objects for Dagger from three dependencies held as Providers: an
 * Android Context, a PrefsProvider and a Gson instance. The constructor only stores the providers.
 * They are queried inside get(), which creates a new DeviceIdProvider on each call.
 */
package ch.beldenex.schnessen.model.provider;

import android.content.Context;

import ch.beldenex.schnessen.model.prefs.PrefsProvider;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class DeviceIdProvider_Factory implements Factory<DeviceIdProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<PrefsProvider> prefsProvider;

  private final Provider<Gson> gsonProvider;

  public DeviceIdProvider_Factory(Provider<Context> contextProvider,
      Provider<PrefsProvider> prefsProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DeviceIdProvider get() {
    // The providers are asked in the order Context, prefs, Gson, which matches the parameters of
    // the DeviceIdProvider constructor.
    return new DeviceIdProvider(contextProvider.get(), prefsProvider.get(), gsonProvider.get());
  }

  public static Factory<DeviceIdProvider> create(Provider<Context> contextProvider,
      Provider<PrefsProvider> prefsProvider, Provider<Gson> gsonProvider) {
    return new DeviceIdProvider_Factory(contextProvider, prefsProvider, gsonProvider);
  }
}
