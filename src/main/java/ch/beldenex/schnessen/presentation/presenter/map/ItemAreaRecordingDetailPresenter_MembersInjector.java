/*
 * Fills the interactor and error processor fields of an ItemAreaRecordingDetailPresenter once it
 * exists, for Dagger. The injector only stores the two providers until injectMembers runs.
 * injectMembers then calls get on each provider and passes the result to the matching static
 * setter. Each setter is a bare field assignment, usable directly when the values are already
 * available.
 */
package ch.beldenex.schnessen.presentation.presenter.map;

import ch.beldenex.schnessen.model.interactor.map.ItemAreaRecordingDetailInteractor;
import ch.beldenex.schnessen.presentation.error.ErrorProcessor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemAreaRecordingDetailPresenter_MembersInjector implements MembersInjector<ItemAreaRecordingDetailPresenter> {
  private final Provider<ItemAreaRecordingDetailInteractor> interactorProvider;

  private final Provider<ErrorProcessor> errorProcessorProvider;

  /**
   * The providers are kept without a null check. A null one throws only when injectMembers calls
   * get.
   */
  public ItemAreaRecordingDetailPresenter_MembersInjector(
      Provider<ItemAreaRecordingDetailInteractor> interactorProvider,
      Provider<ErrorProcessor> errorProcessorProvider) {
    this.interactorProvider = interactorProvider;
    this.errorProcessorProvider = errorProcessorProvider;
  }

  public static MembersInjector<ItemAreaRecordingDetailPresenter> create(
      Provider<ItemAreaRecordingDetailInteractor> interactorProvider,
      Provider<ErrorProcessor> errorProcessorProvider) {
    return new ItemAreaRecordingDetailPresenter_MembersInjector(interactorProvider, errorProcessorProvider);
  }

  @Override
  public void injectMembers(ItemAreaRecordingDetailPresenter instance) {
    // The interactor is written before the error processor. If the interactor's get throws, the
    // error processor field is left untouched.
    injectInteractor(instance, interactorProvider.get());
    injectErrorProcessor(instance, errorProcessorProvider.get());
  }

  public static void injectInteractor(ItemAreaRecordingDetailPresenter instance,
      ItemAreaRecordingDetailInteractor interactor) {
    instance.interactor = interactor;
  }

  /**
   * This writes straight into the presenter field, so that field must stay package visible. A null
   * argument is stored as is.
   */
  public static void injectErrorProcessor(ItemAreaRecordingDetailPresenter instance,
      ErrorProcessor errorProcessor) {
    instance.errorProcessor = errorProcessor;
  }
}
