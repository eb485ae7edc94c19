/*
 * Gives a RecordingItemDetailPresenter its RecordingAreasStateProvider after construction, for
 * Dagger. injectMembers fetches one value from the stored provider and writes it into the
 * presenter field through the static setter.
 */
package ch.beldenex.schnessen.presentation.presenter.map;

import ch.beldenex.schnessen.model.provider.RecordingAreasStateProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordingItemDetailPresenter_MembersInjector implements MembersInjector<RecordingItemDetailPresenter> {
  /**
   * This field is a javax Provider wrapping the state provider, despite sharing the presenter
   * field's name.
   */
  private final Provider<RecordingAreasStateProvider> recordingAreasStateProvider;

  public RecordingItemDetailPresenter_MembersInjector(
      Provider<RecordingAreasStateProvider> recordingAreasStateProvider) {
    this.recordingAreasStateProvider = recordingAreasStateProvider;
  }

  public static MembersInjector<RecordingItemDetailPresenter> create(
      Provider<RecordingAreasStateProvider> recordingAreasStateProvider) {
    return new RecordingItemDetailPresenter_MembersInjector(recordingAreasStateProvider);
  }

  @Override
  public void injectMembers(RecordingItemDetailPresenter instance) {
    // get is called anew on each injection, so the binding's scope decides whether presenters
    // share one state provider.
    injectRecordingAreasStateProvider(instance, recordingAreasStateProvider.get());
  }

  public static void injectRecordingAreasStateProvider(RecordingItemDetailPresenter instance,
      RecordingAreasStateProvider recordingAreasStateProvider) {
    // This is a direct, unchecked write, so the presenter field must stay package visible.
    instance.recordingAreasStateProvider = recordingAreasStateProvider;
  }
}
