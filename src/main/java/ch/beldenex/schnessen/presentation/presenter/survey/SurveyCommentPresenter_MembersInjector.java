/*
 * Injects a Navigator into an existing SurveyCommentPresenter, taking it from the single provider
 * held since construction each time injectMembers runs.
 */
package ch.beldenex.schnessen.presentation.presenter.survey;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.aartikov.alligator.Navigator;

public final class SurveyCommentPresenter_MembersInjector
        implements MembersInjector<SurveyCommentPresenter> {
  private final Provider<Navigator> navigatorProvider;

  public SurveyCommentPresenter_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<SurveyCommentPresenter> create(
      Provider<Navigator> navigatorProvider) {
    return new SurveyCommentPresenter_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(SurveyCommentPresenter instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Assigns the field directly, so a caller with a Navigator in hand can set it without a
   * provider, and the presenter field can't be private.
   */
  public static void injectNavigator(SurveyCommentPresenter instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
