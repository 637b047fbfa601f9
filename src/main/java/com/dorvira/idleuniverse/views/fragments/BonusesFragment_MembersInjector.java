/*
 * Injects a BonusesFragment with BaseFragment members first, then its bonus logic, schema provider
 * and expansion logic, each taken from a separate provider.
 */
package com.dorvira.idleuniverse.views.fragments;

import com.dorvira.idlesystem.logic.IdleBonusLogic;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BonusesFragment_MembersInjector implements MembersInjector<BonusesFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<IdleBonusLogic> bonusLogicProvider;
  /**
   * Unlike its neighbours this field has no Provider suffix. It supplies the fragment's
   * ISchemaProvider field.
   */
  private final Provider<ISchemaProvider> schemaProvider;
  private final Provider<UniverseExpansionLogic> expansionLogicProvider;

  public BonusesFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<IdleBonusLogic> bonusLogicProvider, Provider<ISchemaProvider> schemaProvider,
      Provider<UniverseExpansionLogic> expansionLogicProvider) {
    this.supertypeInjector = supertypeInjector;
    this.bonusLogicProvider = bonusLogicProvider;
    this.schemaProvider = schemaProvider;
    this.expansionLogicProvider = expansionLogicProvider;
  }

  @Override
  public void injectMembers(BonusesFragment instance) {
    // Null is refused with NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.bonusLogic = bonusLogicProvider.get();
    // get() returns the ISchemaProvider object itself, which is what the fragment stores, not the
    // Provider wrapper.
    instance.schemaProvider = schemaProvider.get();
    instance.expansionLogic = expansionLogicProvider.get();
  }

  /**
   * Static factory matching the constructor. Each call builds a separate injector.
   */
  public static MembersInjector<BonusesFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IdleBonusLogic> bonusLogicProvider, Provider<ISchemaProvider> schemaProvider,
      Provider<UniverseExpansionLogic> expansionLogicProvider) {
    return new BonusesFragment_MembersInjector(supertypeInjector, bonusLogicProvider, schemaProvider, expansionLogicProvider);
  }
}
