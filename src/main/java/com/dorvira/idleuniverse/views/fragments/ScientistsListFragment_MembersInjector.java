/*
 * Injects a ScientistsListFragment: BaseFragment members first, then its scientists logic from one
 * provider.
 */
package com.dorvira.idleuniverse.views.fragments;

import com.dorvira.idleuniverse.logic.common.IScientistsLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScientistsListFragment_MembersInjector implements MembersInjector<ScientistsListFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  /**
   * Typed by the IScientistsLogic interface, so the bound implementation decides what the fragment
   * gets.
   */
  private final Provider<IScientistsLogic> scientistLogicProvider;

  public ScientistsListFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<IScientistsLogic> scientistLogicProvider) {
    this.supertypeInjector = supertypeInjector;
    this.scientistLogicProvider = scientistLogicProvider;
  }

  @Override
  public void injectMembers(ScientistsListFragment instance) {
    // A null target throws before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.scientistLogic = scientistLogicProvider.get();
  }

  /**
   * Static factory matching the constructor. Each call builds a separate injector.
   */
  public static MembersInjector<ScientistsListFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IScientistsLogic> scientistLogicProvider) {
    return new ScientistsListFragment_MembersInjector(supertypeInjector, scientistLogicProvider);
  }
}
