/*
 * Wires four dependencies into an existing RoundsPresenter: an interactor, a resource provider, an
 * error processor and a navigator. The constructor or create keeps one Provider per field.
 * injectMembers asks each provider for a value in that fixed order and writes it into the
 * presenter through a static setter. Nothing is validated or cached here, and every value comes
 * from its provider's get() at each injection.
 */
package ch.beldenex.schnessen.presentation.presenter.rounds;

import ch.beldenex.schnessen.model.interactor.rounds.RoundsInteractor;
import ch.beldenex.schnessen.model.provider.ResourceProvider;
import ch.beldenex.schnessen.presentation.error.ErrorProcessor;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.aartikov.alligator.Navigator;

public final class RoundsPresenter_MembersInjector implements MembersInjector<RoundsPresenter> {
  private final Provider<RoundsInteractor> interactorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ErrorProcessor> errorProcessorProvider;

  private final Provider<Navigator> navigatorProvider;

  public RoundsPresenter_MembersInjector(
      Provider<RoundsInteractor> interactorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<ErrorProcessor> errorProcessorProvider,
      Provider<Navigator> navigatorProvider) {
    this.interactorProvider = interactorProvider;
    this.resourceProvider = resourceProvider;
    this.errorProcessorProvider = errorProcessorProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Static factory equivalent to calling the constructor, with the same argument order: interactor
   * first, navigator last.
   */
  public static MembersInjector<RoundsPresenter> create(
      Provider<RoundsInteractor> interactorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<ErrorProcessor> errorProcessorProvider,
      Provider<Navigator> navigatorProvider) {
    return new RoundsPresenter_MembersInjector(
        interactorProvider, resourceProvider, errorProcessorProvider, navigatorProvider);
  }

  /**
   * Values are written one by one, so an exception from any get() leaves the earlier fields set
   * and the later ones untouched.
   */
  @Override
  public void injectMembers(RoundsPresenter instance) {
    injectInteractor(instance, interactorProvider.get());
    injectResourceProvider(instance, resourceProvider.get());
    injectErrorProcessor(instance, errorProcessorProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectInteractor(RoundsPresenter instance,
      RoundsInteractor interactor) {
    instance.interactor = interactor;
  }

  public static void injectResourceProvider(RoundsPresenter instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectErrorProcessor(RoundsPresenter instance,
      ErrorProcessor errorProcessor) {
    instance.errorProcessor = errorProcessor;
  }

  /**
   * A null navigator is stored as is, and only a null instance fails, with NullPointerException.
   */
  public static void injectNavigator(RoundsPresenter instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
