/*
 * Dagger factory that builds a new SchnessenConfig on every get() call, while create() always
 * hands out the one shared, stateless factory instance.
 */
package ch.beldenex.schnessen.app;

import dagger.internal.Factory;

public final class SchnessenConfig_Factory implements Factory<SchnessenConfig> {
  private static final SchnessenConfig_Factory INSTANCE = new SchnessenConfig_Factory();

  @Override
  public SchnessenConfig get() {
    return new SchnessenConfig();
  }

  public static Factory<SchnessenConfig> create() {
    return INSTANCE;
  }
}
