/*
 * Hands Dagger a single shared, stateless factory through create(), while that factory's get()
 * still builds a new AnyResponseAdapter with its no-argument constructor on every call.
 */
package ch.beldenex.schnessen.model.network.adapter;

import dagger.internal.Factory;

@SuppressWarnings("rawtypes")
public final class AnyResponseAdapter_Factory implements Factory<AnyResponseAdapter> {
  private static final AnyResponseAdapter_Factory INSTANCE = new AnyResponseAdapter_Factory();

  @Override
  public AnyResponseAdapter get() {
    return new AnyResponseAdapter();
  }

  public static Factory<AnyResponseAdapter> create() {
    return INSTANCE; 
  }
}
