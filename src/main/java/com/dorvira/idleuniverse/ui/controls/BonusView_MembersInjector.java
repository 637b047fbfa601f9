/*
 * Injects a BonusView by delegating to the LinearLayout supertype injector and then assigning the
 * view's resourceManager field from its provider. The constructor and create only hold the two
 * collaborators. The provider is queried on each injectMembers call.
 */
package com.dorvira.idleuniverse.ui.controls;

import android.widget.LinearLayout;

import com.dorvira.idlesystem.logic.utils.ResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BonusView_MembersInjector implements MembersInjector<BonusView> {
  private final MembersInjector<LinearLayout> supertypeInjector;

  private final Provider<ResourceManager> resourceManagerProvider;

  public BonusView_MembersInjector(
      MembersInjector<LinearLayout> supertypeInjector,
      Provider<ResourceManager> resourceManagerProvider) {
    this.supertypeInjector = supertypeInjector;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(BonusView instance) {
    // A null target fails with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The field is assigned directly, so resourceManager must be a non-private field visible from
    // this package.
    instance.resourceManager = resourceManagerProvider.get();
  }

  public static MembersInjector<BonusView> create(
      MembersInjector<LinearLayout> supertypeInjector,
      Provider<ResourceManager> resourceManagerProvider) {
    return new BonusView_MembersInjector(supertypeInjector, resourceManagerProvider);
  }
}
