/*
 * Injects the resourceManager field of CostView, typed as UniverseResourceManager, from a provider
 * once the LinearLayout injector has handled inherited members. create is a static factory over
 * the constructor.
 */
package com.dorvira.idleworldbase.ui.controls;

import android.widget.LinearLayout;

import com.dorvira.idleworldbase.logic.utils.UniverseResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CostView_MembersInjector implements MembersInjector<CostView> {
  private final MembersInjector<LinearLayout> supertypeInjector;
  private final Provider<UniverseResourceManager> resourceManagerProvider;

  public CostView_MembersInjector(
      MembersInjector<LinearLayout> supertypeInjector,
      Provider<UniverseResourceManager> resourceManagerProvider) {
    // These checks are asserts only, so with assertions off a null argument is stored and throws
    // later, when injection calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(CostView instance) {
    // A null target throws before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.resourceManager = resourceManagerProvider.get();
  }

  public static MembersInjector<CostView> create(
      MembersInjector<LinearLayout> supertypeInjector,
      Provider<UniverseResourceManager> resourceManagerProvider) {
    return new CostView_MembersInjector(supertypeInjector, resourceManagerProvider);
  }
}
