/*
 * Sets the interactor and errorProcessor fields of an existing RecordingPresenter through Dagger's
 * MembersInjector contract. Both providers are kept from construction. Each injectMembers call
 * takes one value from each provider, in that order, and writes it into the presenter's field
 * through the static setters.
 */
package ch.beldenex.schnessen.presentation.presenter.record;

import ch.beldenex.schnessen.model.interactor.record.RecordingInteractor;
import ch.beldenex.schnessen.presentation.error.ErrorProcessor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordingPresenter_MembersInjector
        implements MembersInjector<RecordingPresenter> {
  private final Provider<RecordingInteractor> interactorProvider;

  private final Provider<ErrorProcessor> errorProcessorProvider;

  public RecordingPresenter_MembersInjector(
      Provider<RecordingInteractor> interactorProvider,
      Provider<ErrorProcessor> errorProcessorProvider) {
    this.interactorProvider = interactorProvider;
    this.errorProcessorProvider = errorProcessorProvider;
  }

  public static MembersInjector<RecordingPresenter> create(
      Provider<RecordingInteractor> interactorProvider,
      Provider<ErrorProcessor> errorProcessorProvider) {
    return new RecordingPresenter_MembersInjector(
        interactorProvider, errorProcessorProvider);
  }

  /**
   * The interactor is fetched before the error processor. If the second get() throws, the
   * presenter keeps its new interactor and errorProcessor stays untouched.
   */
  @Override
  public void injectMembers(RecordingPresenter instance) {
    injectInteractor(instance, interactorProvider.get());
    injectErrorProcessor(instance, errorProcessorProvider.get());
  }

  /**
   * Plain field write from another class, so the presenter field can't be private, and a null
   * instance throws NullPointerException.
   */
  public static void injectInteractor(RecordingPresenter instance,
      RecordingInteractor interactor) {
    instance.interactor = interactor;
  }

  public static void injectErrorProcessor(RecordingPresenter instance,
      ErrorProcessor errorProcessor) {
    instance.errorProcessor = errorProcessor;
  }
}
