/*
 * Injects four dependencies into a MapPresenter after construction, for Dagger: the map
 * interactor, navigator, error processor and app config. The constructor and create only hold the
 * providers. injectMembers calls get on each provider once, in a fixed order, and forwards each
 * value to a static setter that assigns the presenter's field. Those setters can also be used
 * alone with values obtained elsewhere.
 */
package ch.beldenex.schnessen.presentation.presenter.map;

import ch.beldenex.schnessen.app.SchnessenConfig;
import ch.beldenex.schnessen.model.interactor.map.MapInteractor;
import ch.beldenex.schnessen.presentation.error.ErrorProcessor;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.aartikov.alligator.Navigator;

public final class MapPresenter_MembersInjector implements MembersInjector<MapPresenter> {
  private final Provider<MapInteractor> interactorProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ErrorProcessor> errorProcessorProvider;

  private final Provider<SchnessenConfig> configProvider;

  /**
   * The parameter order here, interactor, navigator, error processor, config, must match every
   * call site of this constructor and of create.
   */
  public MapPresenter_MembersInjector(Provider<MapInteractor> interactorProvider,
      Provider<Navigator> navigatorProvider, Provider<ErrorProcessor> errorProcessorProvider,
      Provider<SchnessenConfig> configProvider) {
    this.interactorProvider = interactorProvider;
    this.navigatorProvider = navigatorProvider;
    this.errorProcessorProvider = errorProcessorProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<MapPresenter> create(Provider<MapInteractor> interactorProvider,
      Provider<Navigator> navigatorProvider, Provider<ErrorProcessor> errorProcessorProvider,
      Provider<SchnessenConfig> configProvider) {
    return new MapPresenter_MembersInjector(interactorProvider, navigatorProvider, errorProcessorProvider, configProvider);
  }

  @Override
  public void injectMembers(MapPresenter instance) {
    // The interactor is set first and the config last. If a get throws partway through, the fields
    // set so far keep their new values.
    injectInteractor(instance, interactorProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectErrorProcessor(instance, errorProcessorProvider.get());
    injectConfig(instance, configProvider.get());
  }

  public static void injectInteractor(MapPresenter instance, MapInteractor interactor) {
    instance.interactor = interactor;
  }

  public static void injectNavigator(MapPresenter instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectErrorProcessor(MapPresenter instance, ErrorProcessor errorProcessor) {
    instance.errorProcessor = errorProcessor;
  }

  /**
   * This is a plain assignment with no check, so null is stored as given. The presenter's field
   * must remain visible to this package.
   */
  public static void injectConfig(MapPresenter instance, SchnessenConfig config) {
    instance.config = config;
  }
}
