/*
 * Sets the single ResourceProvider field of a WebPresenter for Dagger. injectMembers pulls one
 * value from the stored provider and writes it into the presenter through the static setter.
 */
package ch.beldenex.schnessen.presentation.presenter.common;

import ch.beldenex.schnessen.model.provider.ResourceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebPresenter_MembersInjector implements MembersInjector<WebPresenter> {
  /**
   * The field is named resourceProvider but holds a javax Provider of ResourceProvider, and get is
   * called on it at each injection.
   */
  private final Provider<ResourceProvider> resourceProvider;

  public WebPresenter_MembersInjector(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  public static MembersInjector<WebPresenter> create(
      Provider<ResourceProvider> resourceProvider) {
    return new WebPresenter_MembersInjector(resourceProvider);
  }

  @Override
  public void injectMembers(WebPresenter instance) {
    injectResourceProvider(instance, resourceProvider.get());
  }

  public static void injectResourceProvider(WebPresenter instance,
      ResourceProvider resourceProvider) {
    // This is a direct, unchecked write, so the presenter field must remain visible to this
    // package.
    instance.resourceProvider = resourceProvider;
  }
}
