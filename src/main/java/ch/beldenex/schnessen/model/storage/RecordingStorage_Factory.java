/*
 * Builds RecordingStorage for Dagger with no dependencies: create() returns one shared factory,
 * while each get() still constructs a new storage.
 */
package ch.beldenex.schnessen.model.storage;

import dagger.internal.Factory;

public final class RecordingStorage_Factory
    implements Factory<RecordingStorage> {
  private static final RecordingStorage_Factory INSTANCE = new RecordingStorage_Factory();

  public RecordingStorage_Factory() {
  }

  @Override
  public RecordingStorage get() {
    return new RecordingStorage();
  }

  public static Factory<RecordingStorage> create() {
    return INSTANCE;
  }
}
