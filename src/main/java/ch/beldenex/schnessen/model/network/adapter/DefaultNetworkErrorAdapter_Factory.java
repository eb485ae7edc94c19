/*
 * Gives Dagger DefaultNetworkErrorAdapter objects through a stateless factory shared via the
 * static INSTANCE field, so create() allocates nothing while every get() constructs a fresh
 * adapter.
 */
package ch.beldenex.schnessen.model.network.adapter;

import dagger.internal.Factory;

@SuppressWarnings("rawtypes")
public final class DefaultNetworkErrorAdapter_Factory implements Factory<DefaultNetworkErrorAdapter> {
  private static final DefaultNetworkErrorAdapter_Factory INSTANCE = new DefaultNetworkErrorAdapter_Factory();

  @Override
  public DefaultNetworkErrorAdapter get() {
    return new DefaultNetworkErrorAdapter();
  }

  public static Factory<DefaultNetworkErrorAdapter> create() {
    return INSTANCE; 
  }
}
