/*
 * Creates LanguageManager objects for Dagger by combining a PrefsProvider and an Android Context.
 * Each is taken from its own Provider at the moment get() runs rather than when the factory is
 * constructed.
 */
package ch.beldenex.schnessen.model.manager;

import android.content.Context;

import ch.beldenex.schnessen.model.prefs.PrefsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class LanguageManager_Factory implements Factory<LanguageManager> {
  private final Provider<PrefsProvider> prefsProvider;

  private final Provider<Context> contextProvider;

  public LanguageManager_Factory(Provider<PrefsProvider> prefsProvider,
      Provider<Context> contextProvider) {
    this.prefsProvider = prefsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LanguageManager get() {
    // The preferences are resolved before the Context because arguments are evaluated left to
    // right, and each call returns a new manager.
    return new LanguageManager(prefsProvider.get(), contextProvider.get());
  }

  public static Factory<LanguageManager> create(Provider<PrefsProvider> prefsProvider,
      Provider<Context> contextProvider) {
    return new LanguageManager_Factory(prefsProvider, contextProvider);
  }
}
