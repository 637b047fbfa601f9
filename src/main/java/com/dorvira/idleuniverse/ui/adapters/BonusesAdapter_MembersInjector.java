/*
 * Fills a BonusesAdapter's bonusLogic field from a provider, after the BaseAdapter injector has
 * handled the inherited members. create is a static factory that takes the same two collaborators.
 */
package com.dorvira.idleuniverse.ui.adapters;

import android.widget.BaseAdapter;

import com.dorvira.idlesystem.logic.IdleBonusLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BonusesAdapter_MembersInjector implements MembersInjector<BonusesAdapter> {
  private final MembersInjector<BaseAdapter> supertypeInjector;

  private final Provider<IdleBonusLogic> bonusLogicProvider;

  public BonusesAdapter_MembersInjector(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<IdleBonusLogic> bonusLogicProvider) {
    this.supertypeInjector = supertypeInjector;
    this.bonusLogicProvider = bonusLogicProvider;
  }

  @Override
  public void injectMembers(BonusesAdapter instance) {
    // A null target fails here, before any injector or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are set before this class's own field.
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every call, so whether adapters share one instance depends on
    // the provider.
    instance.bonusLogic = bonusLogicProvider.get();
  }

  public static MembersInjector<BonusesAdapter> create(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<IdleBonusLogic> bonusLogicProvider) {
    return new BonusesAdapter_MembersInjector(supertypeInjector, bonusLogicProvider);
  }
}
