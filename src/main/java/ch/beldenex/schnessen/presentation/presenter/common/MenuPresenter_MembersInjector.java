/*
 * Supplies a MenuPresenter with its five dependencies after construction, for Dagger. The injector
 * keeps one javax Provider per dependency. injectMembers calls get on each provider in turn and
 * routes the value through a static setter that assigns the presenter's field directly. Because
 * the setters are static and take the presenter as an argument, the same field writes can be done
 * without a provider.
 */
package ch.beldenex.schnessen.presentation.presenter.common;

import ch.beldenex.schnessen.model.interactor.common.MenuInteractor;
import ch.beldenex.schnessen.model.manager.LanguageManager;
import ch.beldenex.schnessen.model.provider.DeviceIdProvider;
import ch.beldenex.schnessen.model.provider.ResourceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.aartikov.alligator.Navigator;

public final class MenuPresenter_MembersInjector implements MembersInjector<MenuPresenter> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<LanguageManager> languageManagerProvider;

  /**
   * Despite the name, this field is a javax Provider that yields a DeviceIdProvider, matching the
   * presenter field set in injectDeviceIdProvider.
   */
  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<MenuInteractor> interactorProvider;

  /**
   * No argument is checked here. A null provider surfaces only when injectMembers first calls get
   * on it.
   */
  public MenuPresenter_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<LanguageManager> languageManagerProvider,
      Provider<DeviceIdProvider> deviceIdProvider, Provider<MenuInteractor> interactorProvider) {
    this.navigatorProvider = navigatorProvider;
    this.resourceProvider = resourceProvider;
    this.languageManagerProvider = languageManagerProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<MenuPresenter> create(Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<LanguageManager> languageManagerProvider,
      Provider<DeviceIdProvider> deviceIdProvider, Provider<MenuInteractor> interactorProvider) {
    return new MenuPresenter_MembersInjector(navigatorProvider, resourceProvider, languageManagerProvider, deviceIdProvider, interactorProvider);
  }

  @Override
  public void injectMembers(MenuPresenter instance) {
    // Order runs navigator, resource provider, language manager, device id provider, interactor. A
    // failing get stops the sequence there, so only the earlier fields receive new values.
    injectNavigator(instance, navigatorProvider.get());
    injectResourceProvider(instance, resourceProvider.get());
    injectLanguageManager(instance, languageManagerProvider.get());
    injectDeviceIdProvider(instance, deviceIdProvider.get());
    injectInteractor(instance, interactorProvider.get());
  }

  public static void injectNavigator(MenuPresenter instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectResourceProvider(MenuPresenter instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectLanguageManager(MenuPresenter instance,
      LanguageManager languageManager) {
    instance.languageManager = languageManager;
  }

  /**
   * This is a single direct write to the presenter field, so the field must remain package
   * visible. Passing null simply stores null.
   */
  public static void injectDeviceIdProvider(MenuPresenter instance,
      DeviceIdProvider deviceIdProvider) {
    instance.deviceIdProvider = deviceIdProvider;
  }

  public static void injectInteractor(MenuPresenter instance, MenuInteractor interactor) {
    instance.interactor = interactor;
  }
}
