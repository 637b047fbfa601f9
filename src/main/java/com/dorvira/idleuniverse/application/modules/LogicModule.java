/*
 * Declares how the logic objects are built and wired for Dagger: each @Provides method constructs
 * one logic class from its collaborators, and Dagger resolves those parameters from its bindings.
 * Methods marked @Singleton yield one shared instance per component, while unmarked methods run
 * again for every injection point. The last two methods create nothing and only re-expose a
 * concrete singleton under a base type. As a result, IExpansionLogic and IdleConstructionLogic
 * resolve to the same objects as UniverseExpansionLogic and UniverseConstructionLogic.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.IGenesis;
import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.IdleBonusLogic;
import com.dorvira.idlesystem.logic.IdleConstructionLogic;
import com.dorvira.idlesystem.logic.PlayerLogic;
import com.dorvira.idlesystem.logic.PricesCalculator;
import com.dorvira.idlesystem.logic.SavingLogic;
import com.dorvira.idlesystem.logic.common.IExpansionLogic;
import com.dorvira.idlesystem.logic.common.IPlayerCreationLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.ISavingLogic;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;
import com.dorvira.idlesystem.logic.common.ISharedPreferences;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.ITimeProvider;
import com.dorvira.idlesystem.service.common.IRestorationService;
import com.dorvira.idleuniverse.logic.ReportingLogic;
import com.dorvira.idleuniverse.logic.ScientistsLogic;
import com.dorvira.idleuniverse.logic.UniverseConstructionLogic;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;
import com.dorvira.idleuniverse.logic.UniversePlayerCreationLogic;
import com.dorvira.idleuniverse.logic.common.IReportingLogic;
import com.dorvira.idleuniverse.logic.common.IScientistsLogic;
import com.dorvira.idleuniverse.logic.providers.UniverseSchemaProvider;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class LogicModule {

    /**
     * The expansion argument is the singleton UniverseExpansionLogic, routed through
     * providesExpansionLogic, so construction logic and scientists logic work on one shared
     * expansion object.
     */
    @Provides
    @Singleton
    public UniverseConstructionLogic providesConstructionLogic(IPlayerLogic playerLogic, IExpansionLogic expansionLogic, ISchemaProvider constructionSchemaProvider) {
        return new UniverseConstructionLogic(playerLogic, expansionLogic, constructionSchemaProvider);
    }

    /**
     * Both this object and the IdleBonusLogic it receives take IPlayerLogic, and all three are
     * singletons, so they hold the same player logic instance.
     */
    @Provides
    @Singleton
    public UniverseExpansionLogic providesUniverseExpansionLogic(IPlayerLogic playerLogic,
                                                                 IStateProvider stateProvider, IRestorationService restorationService, IdleBonusLogic bonusLogic) {
        return new UniverseExpansionLogic(playerLogic, stateProvider, restorationService, bonusLogic);
    }

    /**
     * Unscoped, so each injection point, such as the state provider in ProvidersModule, gets its
     * own SavingLogic built around the time provider it is given.
     */
    @Provides
    public ISavingLogic providesSavingLogic(ITimeProvider timeProvider) {
        return new SavingLogic(timeProvider);
    }

    /**
     * Player logic sits beneath expansion, bonus, construction and scientists logic, which all
     * take it as a parameter. Its own parameters must never depend on any of those, or Dagger
     * reports a dependency cycle; adding an IExpansionLogic parameter here, for example, would
     * close one.
     */
    @Provides
    @Singleton
    public IPlayerLogic providesPlayerLogic(IPlayerCreationLogic playerCreationLogic, IGenesis genesis,
                                            IStateProvider stateProvider, IPricesCalculator pricesCalculator, ITimeProvider timeProvider) {
        return new PlayerLogic(playerCreationLogic, genesis, stateProvider, pricesCalculator, timeProvider);
    }

    /**
     * Unscoped: the singleton player logic receives one instance when it is built, and any other
     * injection of IPlayerCreationLogic gets a separate one.
     */
    @Provides
    public IPlayerCreationLogic providesPlayerCreationLogic(IGenesis genesis, IPricesCalculator pricesCalculator) {
        return new UniversePlayerCreationLogic(genesis, pricesCalculator);
    }

    /**
     * The generic ISchemaProvider asked for here is mapped in ProvidersModule to the singleton
     * UniverseSchemaProvider, so this and providesScientistsLogic, which asks for the concrete
     * type, share one schema object.
     */
    @Provides
    @Singleton
    public IdleBonusLogic providesIdleBonusLogic(ISchemaProvider schemaProvider, IPlayerLogic playerLogic) {
        return new IdleBonusLogic(schemaProvider, playerLogic);
    }

    @Provides
    @Singleton
    public IScientistsLogic providesScientistsLogic(UniverseSchemaProvider schemaProvider, IPlayerLogic playerLogic,
                                                    IExpansionLogic expansionLogic) {
        return new ScientistsLogic(schemaProvider, playerLogic, expansionLogic);
    }

    /**
     * Unscoped and argument-free, so calculators are not shared. Building IPlayerLogic once calls
     * this method twice: once for its own parameter and once inside providesPlayerCreationLogic.
     */
    @Provides
    public IPricesCalculator providesPricesCalculator() {
        return new PricesCalculator();
    }

    /**
     * Singleton, but ISharedPreferences is unscoped, so the preferences object held here is
     * distinct from the one given to the state provider.
     */
    @Provides
    @Singleton
    public IReportingLogic providesReportingLogic(ISharedPreferences preferences) {
        return new ReportingLogic(preferences);
    }

    /**
     * Unscoped, yet it returns the same object on every call, because its argument is the
     * singleton UniverseExpansionLogic.
     */
    @Provides
    public IExpansionLogic providesExpansionLogic(UniverseExpansionLogic expansionLogic) {
        return expansionLogic;
    }

    /**
     * Same pass-through pattern as providesExpansionLogic: IdleConstructionLogic always resolves
     * to the one UniverseConstructionLogic.
     */
    @Provides
    public IdleConstructionLogic providesIdleConstructionLogic(UniverseConstructionLogic constructionLogic) {
        return constructionLogic;
    }
}
