/*
 * Builds LaunchInteractor instances for dependency injection by pulling a
 * TutorialStateDataProvider and a SchnessenConfig from two stored Provider handles on every get()
 * call. The factory keeps no interactor of its own, so each call constructs a fresh
 * LaunchInteractor, and any sharing of its dependencies depends on how those providers are bound.
 */
package ch.beldenex.schnessen.model.interactor.common;

import ch.beldenex.schnessen.app.SchnessenConfig;
import ch.beldenex.schnessen.model.provider.TutorialStateDataProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaunchInteractor_Factory implements Factory<LaunchInteractor> {
  private final Provider<TutorialStateDataProvider> tutorialStateDataProvider;

  private final Provider<SchnessenConfig> schnessenConfigProvider;

  public LaunchInteractor_Factory(
      Provider<TutorialStateDataProvider> tutorialStateDataProvider,
      Provider<SchnessenConfig> schnessenConfigProvider) {
    this.tutorialStateDataProvider = tutorialStateDataProvider;
    this.schnessenConfigProvider = schnessenConfigProvider;
  }

  @Override
  public LaunchInteractor get() {
    return new LaunchInteractor(tutorialStateDataProvider.get(), schnessenConfigProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor directly.
   */
  public static Factory<LaunchInteractor> create(
      Provider<TutorialStateDataProvider> tutorialStateDataProvider,
      Provider<SchnessenConfig> schnessenConfigProvider) {
    return new LaunchInteractor_Factory(tutorialStateDataProvider, schnessenConfigProvider);
  }
}
