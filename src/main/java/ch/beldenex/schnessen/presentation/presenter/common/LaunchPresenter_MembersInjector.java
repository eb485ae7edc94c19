/*
 * Fills the two dependency fields of an already constructed LaunchPresenter for Dagger. The
 * constructor and create only store the providers, and nothing is fetched until injectMembers
 * runs. injectMembers asks each provider for one value and hands it to the matching static setter.
 * Each static setter is a single direct field write, so it can also be called on its own with a
 * ready value.
 */
package ch.beldenex.schnessen.presentation.presenter.common;

import ch.beldenex.schnessen.model.interactor.common.LaunchInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.aartikov.alligator.Navigator;

public final class LaunchPresenter_MembersInjector implements MembersInjector<LaunchPresenter> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LaunchInteractor> interactorProvider;

  public LaunchPresenter_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<LaunchInteractor> interactorProvider) {
    this.navigatorProvider = navigatorProvider;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<LaunchPresenter> create(Provider<Navigator> navigatorProvider,
      Provider<LaunchInteractor> interactorProvider) {
    return new LaunchPresenter_MembersInjector(navigatorProvider, interactorProvider);
  }

  @Override
  public void injectMembers(LaunchPresenter instance) {
    // The navigator is set before the interactor. If a provider's get throws, the fields set by
    // earlier lines stay set and the later ones stay unset.
    injectNavigator(instance, navigatorProvider.get());
    injectInteractor(instance, interactorProvider.get());
  }

  /**
   * This writes the presenter's field directly, so that field must stay visible to this package
   * for the code to compile. There is no null check, so a null argument leaves the field null.
   */
  public static void injectNavigator(LaunchPresenter instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectInteractor(LaunchPresenter instance, LaunchInteractor interactor) {
    instance.interactor = interactor;
  }
}
