/*
 * Dagger factory that supplies a RecordingListener by taking a RecordingSessionInteractor from its
 * provider and passing it to RecordingSessionModule.providePictureRecordingListener. The module
 * and provider are fixed at construction and read again on every get(). So whether listeners from
 * separate calls share one interactor depends on how that provider is scoped.
 */
package ch.beldenex.schnessen.di.module;

import ch.beldenex.schnessen.model.interactor.record.RecordingListener;
import ch.beldenex.schnessen.model.interactor.record.RecordingSessionInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecordingSessionModule_ProvidePictureRecordingListenerFactory implements Factory<RecordingListener> {
  private final RecordingSessionModule module;

  /**
   * This interactor is the only input the listener is built from here.
   */
  private final Provider<RecordingSessionInteractor> recordingSessionInteractorProvider;

  public RecordingSessionModule_ProvidePictureRecordingListenerFactory(
      RecordingSessionModule module,
      Provider<RecordingSessionInteractor> recordingSessionInteractorProvider) {
    this.module = module;
    this.recordingSessionInteractorProvider = recordingSessionInteractorProvider;
  }

  @Override
  public RecordingListener get() {
    // A null listener from the module fails here with a NullPointerException carrying this message
    // instead of reaching the injection site.
    return Preconditions.checkNotNull(module.providePictureRecordingListener(recordingSessionInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecordingListener> create(RecordingSessionModule module,
      Provider<RecordingSessionInteractor> recordingSessionInteractorProvider) {
    return new RecordingSessionModule_ProvidePictureRecordingListenerFactory(module, recordingSessionInteractorProvider);
  }
}
