package ch.beldenex.schnessen.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonModule_ProvideGson$app_releaseFactory implements Factory<Gson> {
  private final GsonModule module;

  public GsonModule_ProvideGson$app_releaseFactory(GsonModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // The module method takes no arguments, so only the module is held. A null Gson throws
    // NullPointerException here.
    return Preconditions.checkNotNull(module.provideGson$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(GsonModule module) {
    return new GsonModule_ProvideGson$app_releaseFactory(module);
  }
}
