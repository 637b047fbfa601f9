/*
 * Fills the six injectable fields of a PartBuyDialog: universe expansion logic, player logic, the
 * universe resource manager, genesis, the prices calculator and reporting logic. The
 * SafeShowDialog injector runs first for the base dialog, then each field is assigned from its own
 * provider. All providers are captured once, through the constructor or create, and reused for
 * every dialog injected. create forwards its arguments positionally, in the order the constructor
 * declares them.
 */
package com.dorvira.idleuniverse.views.dialogs;

import com.dorvira.idlesystem.logic.IGenesis;
import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.ui.dialogs.SafeShowDialog;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;
import com.dorvira.idleuniverse.logic.common.IReportingLogic;
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PartBuyDialog_MembersInjector implements MembersInjector<PartBuyDialog> {
  // Typed to SafeShowDialog, the same base injector type the other dialog injectors in this
  // package use.
  private final MembersInjector<SafeShowDialog> supertypeInjector;

  private final Provider<UniverseExpansionLogic> universeLogicProvider;

  private final Provider<IPlayerLogic> playerLogicProvider;

  private final Provider<UniverseResourceManager> resourceManagerProvider;

  private final Provider<IGenesis> genesisProvider;

  private final Provider<IPricesCalculator> pricesCalculatorProvider;

  private final Provider<IReportingLogic> reportingLogicProvider;

  public PartBuyDialog_MembersInjector(
      MembersInjector<SafeShowDialog> supertypeInjector,
      Provider<UniverseExpansionLogic> universeLogicProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<UniverseResourceManager> resourceManagerProvider,
      Provider<IGenesis> genesisProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider,
      Provider<IReportingLogic> reportingLogicProvider) {
    this.supertypeInjector = supertypeInjector;
    this.universeLogicProvider = universeLogicProvider;
    this.playerLogicProvider = playerLogicProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.genesisProvider = genesisProvider;
    this.pricesCalculatorProvider = pricesCalculatorProvider;
    this.reportingLogicProvider = reportingLogicProvider;
  }

  @Override
  public void injectMembers(PartBuyDialog instance) {
    // Checked before any work, so a null dialog never reaches the providers.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base dialog goes first. The six assignments below then run in declaration order, and a
    // failing get leaves every field after it unset.
    supertypeInjector.injectMembers(instance);
    // Written directly, so these PartBuyDialog fields cannot be private and must be visible in
    // this package.
    instance.universeLogic = universeLogicProvider.get();
    instance.playerLogic = playerLogicProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
    instance.genesis = genesisProvider.get();
    instance.pricesCalculator = pricesCalculatorProvider.get();
    instance.reportingLogic = reportingLogicProvider.get();
  }

  // Same arguments, in the same order, as the constructor.
  public static MembersInjector<PartBuyDialog> create(
      MembersInjector<SafeShowDialog> supertypeInjector,
      Provider<UniverseExpansionLogic> universeLogicProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<UniverseResourceManager> resourceManagerProvider,
      Provider<IGenesis> genesisProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider,
      Provider<IReportingLogic> reportingLogicProvider) {
    return new PartBuyDialog_MembersInjector(
        supertypeInjector,
        universeLogicProvider,
        playerLogicProvider,
        resourceManagerProvider,
        genesisProvider,
        pricesCalculatorProvider,
        reportingLogicProvider);
  }
}
