/*
 * Supplies BaseResponseAdapter objects for Dagger: create() returns the one static INSTANCE
 * because the factory holds no state, while each get() builds a new adapter.
 */
package ch.beldenex.schnessen.model.network.adapter;

import dagger.internal.Factory;

@SuppressWarnings("rawtypes")
public final class BaseResponseAdapter_Factory implements Factory<BaseResponseAdapter> {
  private static final BaseResponseAdapter_Factory INSTANCE = new BaseResponseAdapter_Factory();

  @Override
  public BaseResponseAdapter get() {
    return new BaseResponseAdapter();
  }

  public static Factory<BaseResponseAdapter> create() {
    return INSTANCE; 
  }
}
