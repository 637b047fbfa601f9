/*
 * Fills a MainActivity's injectable fields in one pass. injectMembers first hands the instance to
 * the WorldActivity injector for the inherited fields, then assigns each of MainActivity's ten own
 * fields from a matching Provider. The providers are captured once, through the constructor or
 * create, and reused for every instance injected. Whether each get returns a new or a shared
 * object depends on the provider's binding, not on this class.
 */
package com.dorvira.idleuniverse.views;

import com.dorvira.idlesystem.logic.IdleBonusLogic;
import com.dorvira.idlesystem.logic.IdleConstructionLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.ISharedPreferences;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.utils.ResourceManager;
import com.dorvira.idlesystem.service.common.IGoogleService;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;
import com.dorvira.idleuniverse.logic.common.IReportingLogic;
import com.dorvira.idleuniverse.views.modules.SoundModule;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  // Injects the members MainActivity inherits from WorldActivity. It runs before any field below
  // is set.
  private final MembersInjector<WorldActivity> supertypeInjector;

  // There is one provider per target field: xProvider feeds instance.x. The exception is
  // stateProvider, which feeds instance.stateProvider.
  private final Provider<UniverseExpansionLogic> universeLogicProvider;

  private final Provider<IPlayerLogic> playerLogicProvider;

  private final Provider<SoundModule> soundModuleProvider;

  private final Provider<IStateProvider> stateProvider;

  private final Provider<IGoogleService> googleServiceProvider;

  private final Provider<ISharedPreferences> sharedPreferencesProvider;

  private final Provider<IdleConstructionLogic> constructionLogicProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<IdleBonusLogic> bonusesLogicProvider;

  private final Provider<IReportingLogic> reportingLogicProvider;

  public MainActivity_MembersInjector(
      MembersInjector<WorldActivity> supertypeInjector,
      Provider<UniverseExpansionLogic> universeLogicProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<SoundModule> soundModuleProvider,
      Provider<IStateProvider> stateProvider,
      Provider<IGoogleService> googleServiceProvider,
      Provider<ISharedPreferences> sharedPreferencesProvider,
      Provider<IdleConstructionLogic> constructionLogicProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<IdleBonusLogic> bonusesLogicProvider,
      Provider<IReportingLogic> reportingLogicProvider) {
    this.supertypeInjector = supertypeInjector;
    this.universeLogicProvider = universeLogicProvider;
    this.playerLogicProvider = playerLogicProvider;
    this.soundModuleProvider = soundModuleProvider;
    this.stateProvider = stateProvider;
    this.googleServiceProvider = googleServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.constructionLogicProvider = constructionLogicProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.bonusesLogicProvider = bonusesLogicProvider;
    this.reportingLogicProvider = reportingLogicProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Rejecting null up front means no provider is consulted and nothing is half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first. A WorldActivity injector such as
    // WorldActivity_MembersInjector sets gameManager, restorationService and adService, and these
    // are already in place before MainActivity's own fields are written.
    supertypeInjector.injectMembers(instance);
    // Fields are assigned one at a time in this order. If any get throws, the fields above it stay
    // set and those below keep their previous values. Writing them directly requires these
    // MainActivity fields to be non-private and visible in this package.
    instance.universeLogic = universeLogicProvider.get();
    instance.playerLogic = playerLogicProvider.get();
    instance.soundModule = soundModuleProvider.get();
    instance.stateProvider = stateProvider.get();
    instance.googleService = googleServiceProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.constructionLogic = constructionLogicProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
    instance.bonusesLogic = bonusesLogicProvider.get();
    instance.reportingLogic = reportingLogicProvider.get();
  }

  // Static factory that forwards its arguments unchanged, in the same order, to the constructor.
  // It returns the MembersInjector<MainActivity> interface type.
  public static MembersInjector<MainActivity> create(
      MembersInjector<WorldActivity> supertypeInjector,
      Provider<UniverseExpansionLogic> universeLogicProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<SoundModule> soundModuleProvider,
      Provider<IStateProvider> stateProvider,
      Provider<IGoogleService> googleServiceProvider,
      Provider<ISharedPreferences> sharedPreferencesProvider,
      Provider<IdleConstructionLogic> constructionLogicProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<IdleBonusLogic> bonusesLogicProvider,
      Provider<IReportingLogic> reportingLogicProvider) {
    return new MainActivity_MembersInjector(
        supertypeInjector,
        universeLogicProvider,
        playerLogicProvider,
        soundModuleProvider,
        stateProvider,
        googleServiceProvider,
        sharedPreferencesProvider,
        constructionLogicProvider,
        resourceManagerProvider,
        bonusesLogicProvider,
        reportingLogicProvider);
  }
}
