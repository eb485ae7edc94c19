/*
 * Produces RecordingSessionInteractor objects from a RecordingSessionDataProvider and an
 * ImagePreloader, each obtained through a stored Provider when get() is called rather than when
 * the factory is built.
 */
package ch.beldenex.schnessen.model.interactor.record;

import ch.beldenex.schnessen.model.provider.RecordingSessionDataProvider;
import ch.beldenex.schnessen.model.utils.ImagePreloader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordingSessionInteractor_Factory implements Factory<RecordingSessionInteractor> {
  private final Provider<RecordingSessionDataProvider> recordingSessionDataProvider;

  private final Provider<ImagePreloader> imagePreloaderProvider;

  public RecordingSessionInteractor_Factory(
      Provider<RecordingSessionDataProvider> recordingSessionDataProvider,
      Provider<ImagePreloader> imagePreloaderProvider) {
    this.recordingSessionDataProvider = recordingSessionDataProvider;
    this.imagePreloaderProvider = imagePreloaderProvider;
  }

  /**
   * Every call constructs a new interactor, asking for the session data provider before the image
   * preloader because Java evaluates arguments left to right.
   */
  @Override
  public RecordingSessionInteractor get() {
    return new RecordingSessionInteractor(recordingSessionDataProvider.get(), imagePreloaderProvider.get());
  }

  /**
   * Static counterpart of the constructor.
   */
  public static Factory<RecordingSessionInteractor> create(
      Provider<RecordingSessionDataProvider> recordingSessionDataProvider,
      Provider<ImagePreloader> imagePreloaderProvider) {
    return new RecordingSessionInteractor_Factory(recordingSessionDataProvider, imagePreloaderProvider);
  }
}
