/*
 * Fills the interactor, resourceProvider, errorProcessor and navigator fields of an existing
 * RecordingSessionPresenter. Four providers are captured once at construction. injectMembers takes
 * one value from each, in field order, and hands it to the matching static setter, which assigns
 * the field directly. The static setters can also be called alone to set one field with a value
 * already in hand, without going through the providers.
 */
package ch.beldenex.schnessen.presentation.presenter.record;

import ch.beldenex.schnessen.model.interactor.record.RecordingSessionInteractor;
import ch.beldenex.schnessen.model.provider.ResourceProvider;
import ch.beldenex.schnessen.presentation.error.ErrorProcessor;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.aartikov.alligator.Navigator;

public final class RecordingSessionPresenter_MembersInjector
        implements MembersInjector<RecordingSessionPresenter> {
  private final Provider<RecordingSessionInteractor> interactorProvider;

  /**
   * Holds a Provider of ResourceProvider, not a ResourceProvider itself, and get() is called on it
   * only at injection time.
   */
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ErrorProcessor> errorProcessorProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Stores the providers without checks. A null provider only shows up as a NullPointerException
   * when injectMembers calls its get().
   */
  public RecordingSessionPresenter_MembersInjector(
      Provider<RecordingSessionInteractor> interactorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<ErrorProcessor> errorProcessorProvider,
      Provider<Navigator> navigatorProvider) {
    this.interactorProvider = interactorProvider;
    this.resourceProvider = resourceProvider;
    this.errorProcessorProvider = errorProcessorProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<RecordingSessionPresenter> create(
      Provider<RecordingSessionInteractor> interactorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<ErrorProcessor> errorProcessorProvider,
      Provider<Navigator> navigatorProvider) {
    return new RecordingSessionPresenter_MembersInjector(
        interactorProvider, resourceProvider, errorProcessorProvider, navigatorProvider);
  }

  /**
   * Each call runs get() once per provider, so injecting the same presenter twice replaces all
   * four fields with whatever the providers return then.
   */
  @Override
  public void injectMembers(RecordingSessionPresenter instance) {
    injectInteractor(instance, interactorProvider.get());
    injectResourceProvider(instance, resourceProvider.get());
    injectErrorProcessor(instance, errorProcessorProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectInteractor(RecordingSessionPresenter instance,
      RecordingSessionInteractor interactor) {
    instance.interactor = interactor;
  }

  public static void injectResourceProvider(RecordingSessionPresenter instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectErrorProcessor(RecordingSessionPresenter instance,
      ErrorProcessor errorProcessor) {
    instance.errorProcessor = errorProcessor;
  }

  /**
   * Assigns from another class in the same package, which is why navigator on the presenter needs
   * at least package access.
   */
  public static void injectNavigator(RecordingSessionPresenter instance,
      Navigator navigator) {
    instance.navigator = navigator;
  }
}
