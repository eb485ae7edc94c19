/*
 * Fills three fields of a NavigationPlugin from Dagger Providers: the navigation context binder,
 * the navigator and the screen result resolver. create and the constructor only store the
 * providers. injectMembers calls get() on each provider at injection time, in the order binder,
 * navigator, resolver, and passes the results to the static inject methods. Those methods can also
 * be called on their own to set a single field.
 */
package ch.beldenex.schnessen.presentation.view.plugin;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.aartikov.alligator.NavigationContextBinder;
import me.aartikov.alligator.Navigator;
import me.aartikov.alligator.ScreenResultResolver;

public final class NavigationPlugin_MembersInjector implements MembersInjector<NavigationPlugin> {
  private final Provider<NavigationContextBinder> binderProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ScreenResultResolver> screenResultResolverProvider;

  public NavigationPlugin_MembersInjector(Provider<NavigationContextBinder> binderProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ScreenResultResolver> screenResultResolverProvider) {
    this.binderProvider = binderProvider;
    this.navigatorProvider = navigatorProvider;
    this.screenResultResolverProvider = screenResultResolverProvider;
  }

  public static MembersInjector<NavigationPlugin> create(
      Provider<NavigationContextBinder> binderProvider, Provider<Navigator> navigatorProvider,
      Provider<ScreenResultResolver> screenResultResolverProvider) {
    return new NavigationPlugin_MembersInjector(binderProvider, navigatorProvider, screenResultResolverProvider);
  }

  @Override
  public void injectMembers(NavigationPlugin instance) {
    // Each call to injectMembers asks the providers again, so whether the same instances come back
    // depends on how those providers are scoped.
    injectBinder(instance, binderProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectScreenResultResolver(instance, screenResultResolverProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so the field must be reachable from this
   * package.
   */
  public static void injectBinder(NavigationPlugin instance, NavigationContextBinder binder) {
    instance.binder = binder;
  }

  public static void injectNavigator(NavigationPlugin instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectScreenResultResolver(NavigationPlugin instance,
      ScreenResultResolver screenResultResolver) {
    instance.screenResultResolver = screenResultResolver;
  }
}
