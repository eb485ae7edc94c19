/*
 * Populates an existing SurveyConfirmationPresenter with its interactor, navigator and resource
 * provider. The three providers are fixed at construction. injectMembers reads them in the order
 * interactor, navigator, resource provider, and passes each result to a static setter that assigns
 * the presenter field. This injector supplies no ErrorProcessor.
 */
package ch.beldenex.schnessen.presentation.presenter.survey;

import ch.beldenex.schnessen.model.interactor.survey.SurveyConfirmationInteractor;
import ch.beldenex.schnessen.model.provider.ResourceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.aartikov.alligator.Navigator;

public final class SurveyConfirmationPresenter_MembersInjector
        implements MembersInjector<SurveyConfirmationPresenter> {
  private final Provider<SurveyConfirmationInteractor> interactorProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  /**
   * Parameter order is interactor, navigator, resource provider, unlike the recording and rounds
   * injectors. The provider types differ, so a swapped argument fails to compile.
   */
  public SurveyConfirmationPresenter_MembersInjector(
      Provider<SurveyConfirmationInteractor> interactorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.interactorProvider = interactorProvider;
    this.navigatorProvider = navigatorProvider;
    this.resourceProvider = resourceProvider;
  }

  public static MembersInjector<SurveyConfirmationPresenter> create(
      Provider<SurveyConfirmationInteractor> interactorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new SurveyConfirmationPresenter_MembersInjector(
        interactorProvider, navigatorProvider, resourceProvider);
  }

  /**
   * A throwing get() stops the sequence, leaving only the fields before it assigned.
   */
  @Override
  public void injectMembers(SurveyConfirmationPresenter instance) {
    injectInteractor(instance, interactorProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectResourceProvider(instance, resourceProvider.get());
  }

  public static void injectInteractor(SurveyConfirmationPresenter instance,
      SurveyConfirmationInteractor interactor) {
    instance.interactor = interactor;
  }

  public static void injectNavigator(SurveyConfirmationPresenter instance,
      Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * No null check: the given ResourceProvider is stored as is.
   */
  public static void injectResourceProvider(SurveyConfirmationPresenter instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }
}
