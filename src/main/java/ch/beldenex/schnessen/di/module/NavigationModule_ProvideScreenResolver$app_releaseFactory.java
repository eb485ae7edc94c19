/*
 * Dagger factory that supplies the alligator ScreenResolver from NavigationModule without any
 * other dependencies. Each get() calls the module method anew, so reuse depends on the module's
 * own behaviour.
 */
package ch.beldenex.schnessen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.aartikov.alligator.ScreenResolver;

public final class NavigationModule_ProvideScreenResolver$app_releaseFactory implements Factory<ScreenResolver> {
  private final NavigationModule module;

  public NavigationModule_ProvideScreenResolver$app_releaseFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public ScreenResolver get() {
    // A null ScreenResolver throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideScreenResolver$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScreenResolver> create(NavigationModule module) {
    return new NavigationModule_ProvideScreenResolver$app_releaseFactory(module);
  }
}
