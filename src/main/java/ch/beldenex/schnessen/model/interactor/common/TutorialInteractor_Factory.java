/*
 * Creates TutorialInteractor objects from a ResourceProvider and a TutorialStateDataProvider, both
 * resolved through Provider handles only when get() is invoked.
 */
package ch.beldenex.schnessen.model.interactor.common;

import ch.beldenex.schnessen.model.provider.ResourceProvider;
import ch.beldenex.schnessen.model.provider.TutorialStateDataProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TutorialInteractor_Factory implements Factory<TutorialInteractor> {
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<TutorialStateDataProvider> tutorialStateProvider;

  public TutorialInteractor_Factory(Provider<ResourceProvider> resourceProvider,
      Provider<TutorialStateDataProvider> tutorialStateProvider) {
    this.resourceProvider = resourceProvider;
    this.tutorialStateProvider = tutorialStateProvider;
  }

  /**
   * The factory caches nothing: every get() yields a new TutorialInteractor, with the resource
   * provider queried before the tutorial state provider because arguments are evaluated left to
   * right.
   */
  @Override
  public TutorialInteractor get() {
    return new TutorialInteractor(resourceProvider.get(), tutorialStateProvider.get());
  }

  public static Factory<TutorialInteractor> create(Provider<ResourceProvider> resourceProvider,
      Provider<TutorialStateDataProvider> tutorialStateProvider) {
    return new TutorialInteractor_Factory(resourceProvider, tutorialStateProvider);
  }
}
