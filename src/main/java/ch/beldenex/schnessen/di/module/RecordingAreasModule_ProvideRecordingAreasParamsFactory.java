/*
 * Dagger factory for the RecordingAreasParams from RecordingAreasModule. It stores only the module
 * and calls provideRecordingAreasParams on every get, so whether screens share one params object
 * is decided by the module, not here.
 */
package ch.beldenex.schnessen.di.module;

import ch.beldenex.schnessen.model.data.map.RecordingAreasParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecordingAreasModule_ProvideRecordingAreasParamsFactory implements Factory<RecordingAreasParams> {
  private final RecordingAreasModule module;

  public RecordingAreasModule_ProvideRecordingAreasParamsFactory(RecordingAreasModule module) {
    this.module = module;
  }

  @Override
  public RecordingAreasParams get() {
    // The module method takes no arguments. A null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideRecordingAreasParams(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry that does the same as the constructor.
   */
  public static Factory<RecordingAreasParams> create(RecordingAreasModule module) {
    return new RecordingAreasModule_ProvideRecordingAreasParamsFactory(module);
  }
}
