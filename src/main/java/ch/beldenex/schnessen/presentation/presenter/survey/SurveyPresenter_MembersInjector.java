/*
 * Gives an existing SurveyPresenter its interactor and navigator. Both providers are fixed at
 * construction. Each injectMembers call takes one value from each, interactor first, and writes it
 * into the presenter through the static setters, which can also be called alone with a ready
 * value.
 */
package ch.beldenex.schnessen.presentation.presenter.survey;

import ch.beldenex.schnessen.model.interactor.survey.SurveyInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.aartikov.alligator.Navigator;

public final class SurveyPresenter_MembersInjector implements MembersInjector<SurveyPresenter> {
  private final Provider<SurveyInteractor> interactorProvider;

  private final Provider<Navigator> navigatorProvider;

  public SurveyPresenter_MembersInjector(
      Provider<SurveyInteractor> interactorProvider, Provider<Navigator> navigatorProvider) {
    this.interactorProvider = interactorProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<SurveyPresenter> create(
      Provider<SurveyInteractor> interactorProvider, Provider<Navigator> navigatorProvider) {
    return new SurveyPresenter_MembersInjector(interactorProvider, navigatorProvider);
  }

  /**
   * If the interactor's get() throws, navigator is left unset. Repeat calls overwrite both fields
   * with new provider results.
   */
  @Override
  public void injectMembers(SurveyPresenter instance) {
    injectInteractor(instance, interactorProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectInteractor(SurveyPresenter instance, SurveyInteractor interactor) {
    instance.interactor = interactor;
  }

  public static void injectNavigator(SurveyPresenter instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
