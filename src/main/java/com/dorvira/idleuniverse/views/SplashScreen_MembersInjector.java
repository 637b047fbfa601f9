/*
 * Fills SplashScreen's two injectable fields. injectMembers rejects null, lets the Activity-level
 * injector run first, then takes one value each from the state provider and the resource-manager
 * provider. Both providers are fixed at construction and reused for every instance injected.
 */
package com.dorvira.idleuniverse.views;

import android.app.Activity;

import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashScreen_MembersInjector implements MembersInjector<SplashScreen> {
  private final MembersInjector<Activity> supertypeInjector;

  private final Provider<IStateProvider> stateProvider;

  private final Provider<UniverseResourceManager> resourceManagerProvider;

  public SplashScreen_MembersInjector(
      MembersInjector<Activity> supertypeInjector,
      Provider<IStateProvider> stateProvider,
      Provider<UniverseResourceManager> resourceManagerProvider) {
    this.supertypeInjector = supertypeInjector;
    this.stateProvider = stateProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(SplashScreen instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Activity injector runs before the subclass fields, so inherited members are handled
    // first.
    supertypeInjector.injectMembers(instance);
    // Both fields are written directly, so SplashScreen must keep them non-private and in this
    // package. If the first get throws, the second field is never set.
    instance.stateProvider = stateProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
  }

  public static MembersInjector<SplashScreen> create(
      MembersInjector<Activity> supertypeInjector,
      Provider<IStateProvider> stateProvider,
      Provider<UniverseResourceManager> resourceManagerProvider) {
    return new SplashScreen_MembersInjector(supertypeInjector, stateProvider, resourceManagerProvider);
  }
}
