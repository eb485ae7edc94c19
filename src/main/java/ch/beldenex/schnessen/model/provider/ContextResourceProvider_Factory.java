/*
 * Supplies ContextResourceProvider instances for Dagger, each wrapping the Context that the stored
 * Provider returns when get() is called.
 */
package ch.beldenex.schnessen.model.provider;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class ContextResourceProvider_Factory implements Factory<ContextResourceProvider> {
  private final Provider<Context> contextProvider;

  public ContextResourceProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextResourceProvider get() {
    // Nothing is cached here, so repeated get() calls produce separate ContextResourceProvider
    // objects.
    return new ContextResourceProvider(contextProvider.get());
  }

  public static Factory<ContextResourceProvider> create(Provider<Context> contextProvider) {
    return new ContextResourceProvider_Factory(contextProvider);
  }
}
