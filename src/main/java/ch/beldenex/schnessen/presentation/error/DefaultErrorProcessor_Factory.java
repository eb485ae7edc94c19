/*
 * Builds a new DefaultErrorProcessor on each get call for Dagger, passing it whatever
 * ResourceProvider the held Provider returns at that moment.
 */
package ch.beldenex.schnessen.presentation.error;

import ch.beldenex.schnessen.model.provider.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultErrorProcessor_Factory implements Factory<DefaultErrorProcessor> {
  /**
   * This holds a javax Provider that wraps the ResourceProvider, not the ResourceProvider itself;
   * get is called on it once per built processor.
   */
  private final Provider<ResourceProvider> resourceProvider;

  public DefaultErrorProcessor_Factory(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public DefaultErrorProcessor get() {
    return new DefaultErrorProcessor(resourceProvider.get());
  }

  public static Factory<DefaultErrorProcessor> create(
      Provider<ResourceProvider> resourceProvider) {
    return new DefaultErrorProcessor_Factory(resourceProvider);
  }
}
