/*
 * Builds BinaryPrefsProvider objects for Dagger from an Android Context obtained from the stored
 * Provider.
 */
package ch.beldenex.schnessen.model.prefs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class BinaryPrefsProvider_Factory implements Factory<BinaryPrefsProvider> {
  private final Provider<Context> contextProvider;

  public BinaryPrefsProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BinaryPrefsProvider get() {
    // The Context is fetched on every call, not once at construction, and a new
    // BinaryPrefsProvider wraps it each time.
    return new BinaryPrefsProvider(contextProvider.get());
  }

  public static Factory<BinaryPrefsProvider> create(Provider<Context> contextProvider) {
    return new BinaryPrefsProvider_Factory(contextProvider);
  }
}
