/*
 * Injects a ConstructionsFragment: BaseFragment members first, then its construction logic from
 * one provider.
 */
package com.dorvira.idleuniverse.views.fragments;

import com.dorvira.idleuniverse.logic.UniverseConstructionLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConstructionsFragment_MembersInjector implements MembersInjector<ConstructionsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<UniverseConstructionLogic> constructionLogicProvider;

  public ConstructionsFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<UniverseConstructionLogic> constructionLogicProvider) {
    this.supertypeInjector = supertypeInjector;
    this.constructionLogicProvider = constructionLogicProvider;
  }

  @Override
  public void injectMembers(ConstructionsFragment instance) {
    // A null target throws before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are filled before the subclass field.
    supertypeInjector.injectMembers(instance);
    instance.constructionLogic = constructionLogicProvider.get();
  }

  /**
   * Static factory matching the constructor, taking the same two arguments in order.
   */
  public static MembersInjector<ConstructionsFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UniverseConstructionLogic> constructionLogicProvider) {
    return new ConstructionsFragment_MembersInjector(supertypeInjector, constructionLogicProvider);
  }
}
