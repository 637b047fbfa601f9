/*
 * Injects the playerLogic field of GeneratedUniverseView from a provider, after the FrameLayout
 * injector has handled inherited members. A null target throws NullPointerException, and create
 * wraps the constructor.
 */
package com.dorvira.idleworldbase.ui.controls;

import android.widget.FrameLayout;

import com.dorvira.idlesystem.logic.common.IPlayerLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeneratedUniverseView_MembersInjector implements MembersInjector<GeneratedUniverseView> {
  private final MembersInjector<FrameLayout> supertypeInjector;
  private final Provider<IPlayerLogic> playerLogicProvider;

  public GeneratedUniverseView_MembersInjector(
      MembersInjector<FrameLayout> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider) {
    // These are asserts only, skipped unless assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
  }

  @Override
  public void injectMembers(GeneratedUniverseView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called afresh on each injection, so injecting twice asks the provider twice.
    instance.playerLogic = playerLogicProvider.get();
  }

  public static MembersInjector<GeneratedUniverseView> create(
      MembersInjector<FrameLayout> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider) {
    return new GeneratedUniverseView_MembersInjector(supertypeInjector, playerLogicProvider);
  }
}
