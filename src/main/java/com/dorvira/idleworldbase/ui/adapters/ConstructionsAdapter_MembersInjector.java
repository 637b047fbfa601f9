/*
 * Fills the injectable field of ConstructionsAdapter. injectMembers rejects a null target, lets
 * the BaseAdapter injector handle inherited members first, and then assigns constructionLogic from
 * its provider. create is a static factory that builds the injector from the same two arguments.
 */
package com.dorvira.idleworldbase.ui.adapters;

import android.widget.BaseAdapter;

import com.dorvira.idleworldbase.logic.UniverseConstructionLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConstructionsAdapter_MembersInjector implements MembersInjector<ConstructionsAdapter> {
  private final MembersInjector<BaseAdapter> supertypeInjector;
  private final Provider<UniverseConstructionLogic> constructionLogicProvider;

  public ConstructionsAdapter_MembersInjector(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<UniverseConstructionLogic> constructionLogicProvider) {
    // These null checks are asserts, so they run only when the JVM has assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert constructionLogicProvider != null;
    this.constructionLogicProvider = constructionLogicProvider;
  }

  @Override
  public void injectMembers(ConstructionsAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every injection, so each adapter gets whatever instance it
    // returns at that moment.
    instance.constructionLogic = constructionLogicProvider.get();
  }

  public static MembersInjector<ConstructionsAdapter> create(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<UniverseConstructionLogic> constructionLogicProvider) {
    return new ConstructionsAdapter_MembersInjector(supertypeInjector, constructionLogicProvider);
  }
}
