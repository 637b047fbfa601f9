/*
 * Fills an IdleIncomeDialog's player-logic, genesis and ad-service fields. injectMembers rejects
 * null, lets the SafeShowDialog injector handle the base dialog, then assigns the three fields in
 * order from providers fixed at construction. create is a static route to the same constructor.
 */
package com.dorvira.idleuniverse.views.dialogs;

import com.dorvira.idlesystem.logic.IGenesis;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.service.AdService;
import com.dorvira.idlesystem.ui.dialogs.SafeShowDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IdleIncomeDialog_MembersInjector implements MembersInjector<IdleIncomeDialog> {
  // This injector runs before the subclass fields, so the base dialog is fully injected first.
  private final MembersInjector<SafeShowDialog> supertypeInjector;

  private final Provider<IPlayerLogic> playerLogicProvider;

  private final Provider<IGenesis> genesisProvider;

  private final Provider<AdService> adServiceProvider;

  public IdleIncomeDialog_MembersInjector(
      MembersInjector<SafeShowDialog> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IGenesis> genesisProvider,
      Provider<AdService> adServiceProvider) {
    this.supertypeInjector = supertypeInjector;
    this.playerLogicProvider = playerLogicProvider;
    this.genesisProvider = genesisProvider;
    this.adServiceProvider = adServiceProvider;
  }

  @Override
  public void injectMembers(IdleIncomeDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each get is called once per injected dialog. A throw partway through leaves earlier fields
    // set and later ones untouched.
    instance.playerLogic = playerLogicProvider.get();
    instance.genesis = genesisProvider.get();
    instance.adService = adServiceProvider.get();
  }

  // Parameter order matches the constructor exactly.
  public static MembersInjector<IdleIncomeDialog> create(
      MembersInjector<SafeShowDialog> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IGenesis> genesisProvider,
      Provider<AdService> adServiceProvider) {
    return new IdleIncomeDialog_MembersInjector(
        supertypeInjector,
        playerLogicProvider,
        genesisProvider,
        adServiceProvider);
  }
}
