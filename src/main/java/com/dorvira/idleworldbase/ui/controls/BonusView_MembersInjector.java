/*
 * Sets the resourceManager field of BonusView from a provider, after first running the
 * LinearLayout injector for inherited members. A null target throws NullPointerException, and
 * create wraps the constructor.
 */
package com.dorvira.idleworldbase.ui.controls;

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
    // These null checks are asserts, so they are skipped when assertions are disabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(BonusView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // This field is assigned after the supertype step, in one provider call per injection.
    instance.resourceManager = resourceManagerProvider.get();
  }

  public static MembersInjector<BonusView> create(
      MembersInjector<LinearLayout> supertypeInjector,
      Provider<ResourceManager> resourceManagerProvider) {
    return new BonusView_MembersInjector(supertypeInjector, resourceManagerProvider);
  }
}
