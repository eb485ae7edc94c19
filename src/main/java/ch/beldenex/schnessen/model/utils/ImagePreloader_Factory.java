/*
 * Builds ImagePreloader for Dagger: each get() asks the stored Context provider for a Context and
 * constructs a new ImagePreloader with it; create() wraps a provider in a new factory.
 */
package ch.beldenex.schnessen.model.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImagePreloader_Factory
    implements Factory<ImagePreloader> {
  private final Provider<Context> contextProvider;

  public ImagePreloader_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImagePreloader get() {
    return new ImagePreloader(contextProvider.get());
  }

  public static Factory<ImagePreloader> create(Provider<Context> contextProvider) {
    return new ImagePreloader_Factory(contextProvider);
  }
}
