/*
 * Injects a ScientistFragment: BaseFragment members first, then its resource manager from one
 * provider.
 */
package com.dorvira.idleuniverse.views.fragments;

import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScientistFragment_MembersInjector implements MembersInjector<ScientistFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  /**
   * Supplies UniverseResourceManager, not the ResourceManager that MainFragment receives.
   */
  private final Provider<UniverseResourceManager> resourceManagerProvider;

  public ScientistFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<UniverseResourceManager> resourceManagerProvider) {
    this.supertypeInjector = supertypeInjector;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(ScientistFragment instance) {
    // A null target throws before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.resourceManager = resourceManagerProvider.get();
  }

  /**
   * Static factory matching the constructor. Each call builds a separate injector.
   */
  public static MembersInjector<ScientistFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UniverseResourceManager> resourceManagerProvider) {
    return new ScientistFragment_MembersInjector(supertypeInjector, resourceManagerProvider);
  }
}
