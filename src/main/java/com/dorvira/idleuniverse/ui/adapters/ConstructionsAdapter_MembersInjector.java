/*
 * Sets a ConstructionsAdapter's constructionLogic field from a provider, after the BaseAdapter
 * injector has run on the same instance. create is a static factory that takes the same two
 * collaborators.
 */
package com.dorvira.idleuniverse.ui.adapters;

import android.widget.BaseAdapter;

import com.dorvira.idleuniverse.logic.UniverseConstructionLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConstructionsAdapter_MembersInjector implements MembersInjector<ConstructionsAdapter> {
  private final MembersInjector<BaseAdapter> supertypeInjector;

  private final Provider<UniverseConstructionLogic> constructionLogicProvider;

  public ConstructionsAdapter_MembersInjector(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<UniverseConstructionLogic> constructionLogicProvider) {
    this.supertypeInjector = supertypeInjector;
    this.constructionLogicProvider = constructionLogicProvider;
  }

  @Override
  public void injectMembers(ConstructionsAdapter instance) {
    // A null target fails here, before any injection step.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members come first, then this class's field.
    supertypeInjector.injectMembers(instance);
    // The provider is called on every injection, so whether adapters share one instance depends on
    // the provider.
    instance.constructionLogic = constructionLogicProvider.get();
  }

  public static MembersInjector<ConstructionsAdapter> create(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<UniverseConstructionLogic> constructionLogicProvider) {
    return new ConstructionsAdapter_MembersInjector(supertypeInjector, constructionLogicProvider);
  }
}
