/*
 * Wires a RecordingAreasDetailPresenter with its navigator, recording areas state provider, map
 * detail interactor and error processor once it exists, for Dagger. The injector stores one javax
 * Provider for each. injectMembers calls get on each provider in turn and passes the value to a
 * static setter that assigns the matching presenter field. The setters need package access to
 * those fields and can be called directly with ready values.
 */
package ch.beldenex.schnessen.presentation.presenter.map;

import ch.beldenex.schnessen.model.interactor.map.MapDetailInteractor;
import ch.beldenex.schnessen.model.provider.RecordingAreasStateProvider;
import ch.beldenex.schnessen.presentation.error.ErrorProcessor;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.aartikov.alligator.Navigator;

public final class RecordingAreasDetailPresenter_MembersInjector implements MembersInjector<RecordingAreasDetailPresenter> {
  private final Provider<Navigator> navigatorProvider;

  /**
   * Despite its name, this field is a javax Provider that produces a RecordingAreasStateProvider;
   * get is called on it once per injectMembers call.
   */
  private final Provider<RecordingAreasStateProvider> recordingAreasStateProvider;

  private final Provider<MapDetailInteractor> interactorProvider;

  private final Provider<ErrorProcessor> errorProcessorProvider;

  /**
   * No argument is checked. A null provider only fails when injectMembers first calls get on it.
   */
  public RecordingAreasDetailPresenter_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<RecordingAreasStateProvider> recordingAreasStateProvider,
      Provider<MapDetailInteractor> interactorProvider,
      Provider<ErrorProcessor> errorProcessorProvider) {
    this.navigatorProvider = navigatorProvider;
    this.recordingAreasStateProvider = recordingAreasStateProvider;
    this.interactorProvider = interactorProvider;
    this.errorProcessorProvider = errorProcessorProvider;
  }

  public static MembersInjector<RecordingAreasDetailPresenter> create(
      Provider<Navigator> navigatorProvider,
      Provider<RecordingAreasStateProvider> recordingAreasStateProvider,
      Provider<MapDetailInteractor> interactorProvider,
      Provider<ErrorProcessor> errorProcessorProvider) {
    return new RecordingAreasDetailPresenter_MembersInjector(navigatorProvider, recordingAreasStateProvider, interactorProvider, errorProcessorProvider);
  }

  @Override
  public void injectMembers(RecordingAreasDetailPresenter instance) {
    // The navigator is written first and the error processor last. An exception from any get
    // leaves the later fields as they were before the call.
    injectNavigator(instance, navigatorProvider.get());
    injectRecordingAreasStateProvider(instance, recordingAreasStateProvider.get());
    injectInteractor(instance, interactorProvider.get());
    injectErrorProcessor(instance, errorProcessorProvider.get());
  }

  public static void injectNavigator(RecordingAreasDetailPresenter instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * The argument is the state provider itself, not the javax Provider. It is assigned directly
   * with no null check.
   */
  public static void injectRecordingAreasStateProvider(RecordingAreasDetailPresenter instance,
      RecordingAreasStateProvider recordingAreasStateProvider) {
    instance.recordingAreasStateProvider = recordingAreasStateProvider;
  }

  public static void injectInteractor(RecordingAreasDetailPresenter instance,
      MapDetailInteractor interactor) {
    instance.interactor = interactor;
  }

  public static void injectErrorProcessor(RecordingAreasDetailPresenter instance,
      ErrorProcessor errorProcessor) {
    instance.errorProcessor = errorProcessor;
  }
}
