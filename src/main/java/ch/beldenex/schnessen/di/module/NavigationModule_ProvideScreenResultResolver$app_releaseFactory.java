/*
 * Dagger factory that supplies the alligator ScreenResultResolver from NavigationModule, with no
 * dependencies of its own. Every get() calls the module method again, so whether results are
 * shared depends on that method.
 */
package ch.beldenex.schnessen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.aartikov.alligator.ScreenResultResolver;

public final class NavigationModule_ProvideScreenResultResolver$app_releaseFactory implements Factory<ScreenResultResolver> {
  private final NavigationModule module;

  public NavigationModule_ProvideScreenResultResolver$app_releaseFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public ScreenResultResolver get() {
    // A null ScreenResultResolver fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideScreenResultResolver$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScreenResultResolver> create(NavigationModule module) {
    return new NavigationModule_ProvideScreenResultResolver$app_releaseFactory(module);
  }
}
