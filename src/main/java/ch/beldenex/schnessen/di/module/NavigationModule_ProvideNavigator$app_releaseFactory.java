package ch.beldenex.schnessen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.aartikov.alligator.Navigator;

public final class NavigationModule_ProvideNavigator$app_releaseFactory implements Factory<Navigator> {
  private final NavigationModule module;

  public NavigationModule_ProvideNavigator$app_releaseFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public Navigator get() {
    // The module method takes no arguments, so only the module is held. A null Navigator throws
    // NullPointerException before injection.
    return Preconditions.checkNotNull(module.provideNavigator$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Navigator> create(NavigationModule module) {
    return new NavigationModule_ProvideNavigator$app_releaseFactory(module);
  }
}
