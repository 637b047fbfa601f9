/*
 * Fills an ElementalAdapter's playerLogic field from a provider, after the BaseAdapter injector
 * has handled the inherited members. create is a static factory that takes the same two
 * collaborators.
 */
package com.dorvira.idleuniverse.ui.adapters;

import android.widget.BaseAdapter;

import com.dorvira.idlesystem.logic.common.IPlayerLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ElementalAdapter_MembersInjector implements MembersInjector<ElementalAdapter> {
  private final MembersInjector<BaseAdapter> supertypeInjector;

  private final Provider<IPlayerLogic> playerLogicProvider;

  public ElementalAdapter_MembersInjector(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider) {
    this.supertypeInjector = supertypeInjector;
    this.playerLogicProvider = playerLogicProvider;
  }

  @Override
  public void injectMembers(ElementalAdapter instance) {
    // A null target fails here, before either injector step.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are set before this class's own field.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every call, so whether adapters share one player logic depends on
    // the provider.
    instance.playerLogic = playerLogicProvider.get();
  }

  public static MembersInjector<ElementalAdapter> create(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider) {
    return new ElementalAdapter_MembersInjector(supertypeInjector, playerLogicProvider);
  }
}
