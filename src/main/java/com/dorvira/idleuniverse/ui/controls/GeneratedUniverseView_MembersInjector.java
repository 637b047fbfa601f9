/*
 * Injects a GeneratedUniverseView, a FrameLayout subtype, by running the FrameLayout supertype
 * injector and then assigning playerLogic from its provider. The constructor and create only
 * retain the two collaborators. The provider's get() is called once for each injectMembers call.
 */
package com.dorvira.idleuniverse.ui.controls;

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
    this.supertypeInjector = supertypeInjector;
    this.playerLogicProvider = playerLogicProvider;
  }

  @Override
  public void injectMembers(GeneratedUniverseView instance) {
    // A null target fails at once with NullPointerException, before any provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Direct assignment requires playerLogic to be visible from this package.
    instance.playerLogic = playerLogicProvider.get();
  }

  public static MembersInjector<GeneratedUniverseView> create(
      MembersInjector<FrameLayout> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider) {
    return new GeneratedUniverseView_MembersInjector(supertypeInjector, playerLogicProvider);
  }
}
