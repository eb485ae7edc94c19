/*
 * Hands a TutorialPresenter its interactor and navigator after it has been built, for Dagger.
 * injectMembers pulls one value from each stored provider, interactor first. It passes each value
 * to a static setter that writes the presenter field directly. The static setters can also be
 * called by themselves with ready values.
 */
package ch.beldenex.schnessen.presentation.presenter.common;

import ch.beldenex.schnessen.model.interactor.common.TutorialInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.aartikov.alligator.Navigator;

public final class TutorialPresenter_MembersInjector implements MembersInjector<TutorialPresenter> {
  private final Provider<TutorialInteractor> interactorProvider;

  private final Provider<Navigator> navigatorProvider;

  public TutorialPresenter_MembersInjector(Provider<TutorialInteractor> interactorProvider,
      Provider<Navigator> navigatorProvider) {
    this.interactorProvider = interactorProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<TutorialPresenter> create(
      Provider<TutorialInteractor> interactorProvider, Provider<Navigator> navigatorProvider) {
    return new TutorialPresenter_MembersInjector(interactorProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(TutorialPresenter instance) {
    // Each get here may return a new or a shared object, depending on the scope of the binding
    // behind the provider.
    injectInteractor(instance, interactorProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * This is a plain field assignment with no null check, and it needs the presenter field to be
   * visible within this package.
   */
  public static void injectInteractor(TutorialPresenter instance, TutorialInteractor interactor) {
    instance.interactor = interactor;
  }

  public static void injectNavigator(TutorialPresenter instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
