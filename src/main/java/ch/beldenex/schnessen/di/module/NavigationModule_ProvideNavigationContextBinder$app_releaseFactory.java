/*
 * Dagger factory that supplies the alligator NavigationContextBinder straight from
 * NavigationModule, with no dependencies of its own. Each get() calls the module method again, so
 * reuse depends on what that method returns.
 */
package ch.beldenex.schnessen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.aartikov.alligator.NavigationContextBinder;

public final class NavigationModule_ProvideNavigationContextBinder$app_releaseFactory implements Factory<NavigationContextBinder> {
  private final NavigationModule module;

  public NavigationModule_ProvideNavigationContextBinder$app_releaseFactory(
      NavigationModule module) {
    this.module = module;
  }

  @Override
  public NavigationContextBinder get() {
    // A null binder throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideNavigationContextBinder$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NavigationContextBinder> create(NavigationModule module) {
    return new NavigationModule_ProvideNavigationContextBinder$app_releaseFactory(module);
  }
}
