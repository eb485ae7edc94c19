/*
 * Fills six dependency fields of a LocationPresenter from Dagger providers after the presenter has
 * been constructed. create and the constructor only keep the six providers. Nothing is fetched
 * until injectMembers runs. injectMembers then calls get on each provider once and passes the
 * result to the matching static setter in a fixed order. The setters are plain field writes that
 * need package access to the presenter, and they can also be called directly when the values are
 * already at hand.
 */
package ch.beldenex.schnessen.presentation.presenter.common;

import ch.beldenex.schnessen.app.SchnessenConfig;
import ch.beldenex.schnessen.model.interactor.common.LocationInteractor;
import ch.beldenex.schnessen.model.manager.LanguageManager;
import ch.beldenex.schnessen.model.provider.ResourceProvider;
import ch.beldenex.schnessen.presentation.error.ErrorProcessor;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.aartikov.alligator.Navigator;

public final class LocationPresenter_MembersInjector implements MembersInjector<LocationPresenter> {
  private final Provider<SchnessenConfig> configProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<LanguageManager> languageManagerProvider;

  private final Provider<LocationInteractor> interactorProvider;

  private final Provider<ErrorProcessor> errorProcessorProvider;

  /**
   * The providers are stored as given, with no null check. A null provider only fails later, with
   * a NullPointerException, when injectMembers calls get on it.
   */
  public LocationPresenter_MembersInjector(Provider<SchnessenConfig> configProvider,
      Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider,
      Provider<LanguageManager> languageManagerProvider,
      Provider<LocationInteractor> interactorProvider,
      Provider<ErrorProcessor> errorProcessorProvider) {
    this.configProvider = configProvider;
    this.navigatorProvider = navigatorProvider;
    this.resourceProvider = resourceProvider;
    this.languageManagerProvider = languageManagerProvider;
    this.interactorProvider = interactorProvider;
    this.errorProcessorProvider = errorProcessorProvider;
  }

  public static MembersInjector<LocationPresenter> create(Provider<SchnessenConfig> configProvider,
      Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider,
      Provider<LanguageManager> languageManagerProvider,
      Provider<LocationInteractor> interactorProvider,
      Provider<ErrorProcessor> errorProcessorProvider) {
    return new LocationPresenter_MembersInjector(configProvider, navigatorProvider, resourceProvider, languageManagerProvider, interactorProvider, errorProcessorProvider);
  }

  /**
   * Each call to injectMembers fetches fresh values from every provider. Whether the presenter
   * ends up sharing instances with others depends on how each binding is scoped.
   */
  @Override
  public void injectMembers(LocationPresenter instance) {
    // The config is written first and the error processor last. If any get throws, the fields
    // written by earlier lines keep their new values and the rest stay unchanged.
    injectConfig(instance, configProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectResourceProvider(instance, resourceProvider.get());
    injectLanguageManager(instance, languageManagerProvider.get());
    injectInteractor(instance, interactorProvider.get());
    injectErrorProcessor(instance, errorProcessorProvider.get());
  }

  /**
   * Every setter below is one unchecked assignment. A null argument leaves that field null, and
   * the field must stay at least package visible for the write to compile.
   */
  public static void injectConfig(LocationPresenter instance, SchnessenConfig config) {
    instance.config = config;
  }

  public static void injectNavigator(LocationPresenter instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectResourceProvider(LocationPresenter instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectLanguageManager(LocationPresenter instance,
      LanguageManager languageManager) {
    instance.languageManager = languageManager;
  }

  public static void injectInteractor(LocationPresenter instance, LocationInteractor interactor) {
    instance.interactor = interactor;
  }

  public static void injectErrorProcessor(LocationPresenter instance,
      ErrorProcessor errorProcessor) {
    instance.errorProcessor = errorProcessor;
  }
}
