/*
 * Builds RecordingRepository instances for Dagger from four dependency providers: the API client,
 * local recording storage, device id and context resources. The constructor and create() only
 * store the providers, and each get() queries all four and constructs a new repository, so nothing
 * is resolved until get() runs.
 */
package ch.beldenex.schnessen.model.repository;

import ch.beldenex.schnessen.model.network.api.RecordingApi;
import ch.beldenex.schnessen.model.provider.ContextResourceProvider;
import ch.beldenex.schnessen.model.provider.DeviceIdProvider;
import ch.beldenex.schnessen.model.storage.RecordingStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordingRepository_Factory
    implements Factory<RecordingRepository> {
  private final Provider<RecordingApi> recordingApiProvider;

  private final Provider<RecordingStorage> recordingStorageProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<ContextResourceProvider> contextResourceProvider;

  public RecordingRepository_Factory(Provider<RecordingApi> recordingApiProvider,
      Provider<RecordingStorage> recordingStorageProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<ContextResourceProvider> contextResourceProvider) {
    this.recordingApiProvider = recordingApiProvider;
    this.recordingStorageProvider = recordingStorageProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.contextResourceProvider = contextResourceProvider;
  }

  @Override
  public RecordingRepository get() {
    // Arguments must stay in the repository constructor's order; each provider is queried on every
    // call, so whether the dependencies are shared depends only on the providers passed in.
    return new RecordingRepository(recordingApiProvider.get(), recordingStorageProvider.get(), deviceIdProvider.get(), contextResourceProvider.get());
  }

  /**
   * Equivalent to calling the constructor, typed as the Factory interface.
   */
  public static Factory<RecordingRepository> create(Provider<RecordingApi> recordingApiProvider,
      Provider<RecordingStorage> recordingStorageProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<ContextResourceProvider> contextResourceProvider) {
    return new RecordingRepository_Factory(recordingApiProvider, recordingStorageProvider, deviceIdProvider, contextResourceProvider);
  }
}
