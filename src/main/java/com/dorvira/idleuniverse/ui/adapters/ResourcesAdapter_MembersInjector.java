/*
 * Sets a ResourcesAdapter's playerLogic field from a provider, after the BaseAdapter injector has
 * run on the same instance. create is a static factory that takes the same two collaborators.
 */
package com.dorvira.idleuniverse.ui.adapters;

import android.widget.BaseAdapter;

import com.dorvira.idlesystem.logic.common.IPlayerLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResourcesAdapter_MembersInjector implements MembersInjector<ResourcesAdapter> {
  private final MembersInjector<BaseAdapter> supertypeInjector;

  private final Provider<IPlayerLogic> playerLogicProvider;

  public ResourcesAdapter_MembersInjector(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider) {
    this.supertypeInjector = supertypeInjector;
    this.playerLogicProvider = playerLogicProvider;
  }

  @Override
  public void injectMembers(ResourcesAdapter instance) {
    // A null target fails here, before any injection step.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members come first, then this class's field.
    supertypeInjector.injectMembers(instance);
    // The provider is called on every injection, so whether adapters share one player logic
    // depends on the provider.
    instance.playerLogic = playerLogicProvider.get();
  }

  public static MembersInjector<ResourcesAdapter> create(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider) {
    return new ResourcesAdapter_MembersInjector(supertypeInjector, playerLogicProvider);
  }
}
