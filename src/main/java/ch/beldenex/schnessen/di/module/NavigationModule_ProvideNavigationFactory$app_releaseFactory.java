/*
 * Dagger factory that supplies the alligator NavigationFactory from NavigationModule, taking no
 * other dependencies. Every get() calls the module method again, so any reuse comes from the
 * module itself.
 */
package ch.beldenex.schnessen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.aartikov.alligator.NavigationFactory;

public final class NavigationModule_ProvideNavigationFactory$app_releaseFactory implements Factory<NavigationFactory> {
  private final NavigationModule module;

  public NavigationModule_ProvideNavigationFactory$app_releaseFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public NavigationFactory get() {
    // A null NavigationFactory is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideNavigationFactory$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NavigationFactory> create(NavigationModule module) {
    return new NavigationModule_ProvideNavigationFactory$app_releaseFactory(module);
  }
}
