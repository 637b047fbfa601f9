/*
 * A Factory that returns the preferences wrapper built by ProvidersModule, asking the module again
 * on every get() call.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.ISharedPreferences;

import dagger.internal.Factory;

/**
 * Wraps the application's preferences in a new UniverseSharedPreferences on every get().
 */
public final class ProvidersModule_ProvidesSharedPreferencesFactory implements Factory<ISharedPreferences> {
  private final ProvidersModule module;

  public ProvidersModule_ProvidesSharedPreferencesFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public ISharedPreferences get() {
    // A null from the module is turned into a NullPointerException at this point, so no injected
    // field ever receives null preferences.
    ISharedPreferences provided = module.providesSharedPreferences();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Does the same as the constructor, typed as Factory.
   */
  public static Factory<ISharedPreferences> create(ProvidersModule module) {
    return new ProvidersModule_ProvidesSharedPreferencesFactory(module);
  }
}
