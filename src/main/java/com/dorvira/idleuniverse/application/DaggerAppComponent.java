/*
 * Builds and holds the app's object graph. A Builder collects four modules, build() checks them,
 * and the private constructor runs initialize(). initialize() wraps each module method in a
 * javax.inject Provider and passes earlier providers into later ones as their dependencies.
 * Providers wrapped in ScopedProvider create their object on the first get() and return that same
 * object afterwards, so every consumer shares one player logic, one cloud state provider, one
 * universe expansion logic and the other wrapped objects. The public getters read straight from
 * these providers, and each inject overload hands an existing activity, fragment, dialog, adapter
 * or view to a MembersInjector, which fills its fields from the same providers.
 */
package com.dorvira.idleuniverse.application;

import com.dorvira.idlesystem.logic.IGenesis;
import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.IdleBonusLogic;
import com.dorvira.idlesystem.logic.IdleConstructionLogic;
import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider;
import com.dorvira.idlesystem.logic.common.IExpansionLogic;
import com.dorvira.idlesystem.logic.common.IExpansionValuesProvider;
import com.dorvira.idlesystem.logic.common.IGameManager;
import com.dorvira.idlesystem.logic.common.ILeaderboardProvider;
import com.dorvira.idlesystem.logic.common.IPlayerCreationLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.ISavingLogic;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;
import com.dorvira.idlesystem.logic.common.ISharedPreferences;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.ITimeProvider;
import com.dorvira.idlesystem.logic.utils.ResourceManager;
import com.dorvira.idlesystem.service.AdService;
import com.dorvira.idlesystem.service.common.IGoogleService;
import com.dorvira.idlesystem.service.common.IRestorationService;
import com.dorvira.idlesystem.ui.modules.NetworkService;
import com.dorvira.idleuniverse.application.modules.LogicModule;
import com.dorvira.idleuniverse.application.modules.LogicModule_ProvidesConstructionLogicFactory;
import com.dorvira.idleuniverse.application.modules.LogicModule_ProvidesExpansionLogicFactory;
import com.dorvira.idleuniverse.application.modules.LogicModule_ProvidesIdleBonusLogicFactory;
import com.dorvira.idleuniverse.application.modules.LogicModule_ProvidesIdleConstructionLogicFactory;
import com.dorvira.idleuniverse.application.modules.LogicModule_ProvidesPlayerCreationLogicFactory;
import com.dorvira.idleuniverse.application.modules.LogicModule_ProvidesPlayerLogicFactory;
import com.dorvira.idleuniverse.application.modules.LogicModule_ProvidesPricesCalculatorFactory;
import com.dorvira.idleuniverse.application.modules.LogicModule_ProvidesReportingLogicFactory;
import com.dorvira.idleuniverse.application.modules.LogicModule_ProvidesSavingLogicFactory;
import com.dorvira.idleuniverse.application.modules.LogicModule_ProvidesScientistsLogicFactory;
import com.dorvira.idleuniverse.application.modules.LogicModule_ProvidesUniverseExpansionLogicFactory;
import com.dorvira.idleuniverse.application.modules.ProvidersModule;
import com.dorvira.idleuniverse.application.modules.ProvidersModule_ProvidesCloudStateProviderFactory;
import com.dorvira.idleuniverse.application.modules.ProvidersModule_ProvidesIExpansionValuesProviderFactory;
import com.dorvira.idleuniverse.application.modules.ProvidersModule_ProvidesSchemaProviderFactory;
import com.dorvira.idleuniverse.application.modules.ProvidersModule_ProvidesSharedPreferencesFactory;
import com.dorvira.idleuniverse.application.modules.ProvidersModule_ProvidesTimeProviderFactory;
import com.dorvira.idleuniverse.application.modules.ProvidersModule_ProvidesUniverseSchemaProviderFactory;
import com.dorvira.idleuniverse.application.modules.ServicesModule;
import com.dorvira.idleuniverse.application.modules.ServicesModule_ProvidesAdServiceFactory;
import com.dorvira.idleuniverse.application.modules.ServicesModule_ProvidesGoogleServiceFactory;
import com.dorvira.idleuniverse.application.modules.ServicesModule_ProvidesLeaderboardProviderFactory;
import com.dorvira.idleuniverse.application.modules.ServicesModule_ProvidesNetworkServiceFactory;
import com.dorvira.idleuniverse.application.modules.UniverseModule;
import com.dorvira.idleuniverse.application.modules.UniverseModule_ProvidesBaseResourceManagerFactory;
import com.dorvira.idleuniverse.application.modules.UniverseModule_ProvidesCurrentActivityProviderFactory;
import com.dorvira.idleuniverse.application.modules.UniverseModule_ProvidesGenesisFactory;
import com.dorvira.idleuniverse.application.modules.UniverseModule_ProvidesResourceManagerFactory;
import com.dorvira.idleuniverse.application.modules.UniverseModule_ProvidesRestorationServiceFactory;
import com.dorvira.idleuniverse.application.modules.UniverseModule_ProvidesSoundModuleFactory;
import com.dorvira.idleuniverse.application.modules.UniverseModule_ProvidesUniverseGameManagerFactory;
import com.dorvira.idleuniverse.logic.UniverseConstructionLogic;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;
import com.dorvira.idleuniverse.logic.common.IReportingLogic;
import com.dorvira.idleuniverse.logic.common.IScientistsLogic;
import com.dorvira.idleuniverse.logic.providers.UniverseSchemaProvider;
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;
import com.dorvira.idleuniverse.ui.adapters.BonusesAdapter;
import com.dorvira.idleuniverse.ui.adapters.BonusesAdapter_MembersInjector;
import com.dorvira.idleuniverse.ui.adapters.ConstructionsAdapter;
import com.dorvira.idleuniverse.ui.adapters.ConstructionsAdapter_MembersInjector;
import com.dorvira.idleuniverse.ui.adapters.ElementalAdapter;
import com.dorvira.idleuniverse.ui.adapters.ElementalAdapter_MembersInjector;
import com.dorvira.idleuniverse.ui.adapters.ResourcesAdapter;
import com.dorvira.idleuniverse.ui.adapters.ResourcesAdapter_MembersInjector;
import com.dorvira.idleuniverse.ui.adapters.ScientistsAdapter;
import com.dorvira.idleuniverse.ui.adapters.ScientistsAdapter_MembersInjector;
import com.dorvira.idleuniverse.ui.adapters.viewholders.ScientistViewHolder;
import com.dorvira.idleuniverse.ui.adapters.viewholders.ScientistViewHolder_MembersInjector;
import com.dorvira.idleuniverse.ui.controls.BonusView;
import com.dorvira.idleuniverse.ui.controls.BonusView_MembersInjector;
import com.dorvira.idleuniverse.ui.controls.ConstructionView;
import com.dorvira.idleuniverse.ui.controls.ConstructionView_MembersInjector;
import com.dorvira.idleuniverse.ui.controls.CostView;
import com.dorvira.idleuniverse.ui.controls.CostView_MembersInjector;
import com.dorvira.idleuniverse.ui.controls.ElementTile;
import com.dorvira.idleuniverse.ui.controls.ElementTile_MembersInjector;
import com.dorvira.idleuniverse.ui.controls.GeneratedUniverseView;
import com.dorvira.idleuniverse.ui.controls.GeneratedUniverseView_MembersInjector;
import com.dorvira.idleuniverse.ui.controls.ResourceView;
import com.dorvira.idleuniverse.ui.controls.ResourceView_MembersInjector;
import com.dorvira.idleuniverse.views.InstructionsActivity;
import com.dorvira.idleuniverse.views.InstructionsActivity_MembersInjector;
import com.dorvira.idleuniverse.views.MainActivity;
import com.dorvira.idleuniverse.views.MainActivity_MembersInjector;
import com.dorvira.idleuniverse.views.SplashScreen;
import com.dorvira.idleuniverse.views.SplashScreen_MembersInjector;
import com.dorvira.idleuniverse.views.WorldActivity;
import com.dorvira.idleuniverse.views.WorldActivity_MembersInjector;
import com.dorvira.idleuniverse.views.dialogs.CollapseUniverseDialog;
import com.dorvira.idleuniverse.views.dialogs.CollapseUniverseDialog_MembersInjector;
import com.dorvira.idleuniverse.views.dialogs.IdleAtomDialog;
import com.dorvira.idleuniverse.views.dialogs.IdleAtomDialog_MembersInjector;
import com.dorvira.idleuniverse.views.dialogs.IdleIncomeDialog;
import com.dorvira.idleuniverse.views.dialogs.IdleIncomeDialog_MembersInjector;
import com.dorvira.idleuniverse.views.dialogs.PartBuyDialog;
import com.dorvira.idleuniverse.views.dialogs.PartBuyDialog_MembersInjector;
import com.dorvira.idleuniverse.views.fragments.BlackHoleFragment;
import com.dorvira.idleuniverse.views.fragments.BlackHoleFragment_MembersInjector;
import com.dorvira.idleuniverse.views.fragments.BonusesFragment;
import com.dorvira.idleuniverse.views.fragments.BonusesFragment_MembersInjector;
import com.dorvira.idleuniverse.views.fragments.ConstructionsFragment;
import com.dorvira.idleuniverse.views.fragments.ConstructionsFragment_MembersInjector;
import com.dorvira.idleuniverse.views.fragments.LeaderboardFragment;
import com.dorvira.idleuniverse.views.fragments.LeaderboardFragment_MembersInjector;
import com.dorvira.idleuniverse.views.fragments.MainFragment;
import com.dorvira.idleuniverse.views.fragments.MainFragment_MembersInjector;
import com.dorvira.idleuniverse.views.fragments.ScientistFragment;
import com.dorvira.idleuniverse.views.fragments.ScientistFragment_MembersInjector;
import com.dorvira.idleuniverse.views.fragments.ScientistsListFragment;
import com.dorvira.idleuniverse.views.fragments.ScientistsListFragment_MembersInjector;
import com.dorvira.idleuniverse.views.fragments.SettingsFragment;
import com.dorvira.idleuniverse.views.fragments.SettingsFragment_MembersInjector;
import com.dorvira.idleuniverse.views.fragments.SummaryFragment;
import com.dorvira.idleuniverse.views.fragments.SummaryFragment_MembersInjector;
import com.dorvira.idleuniverse.views.fragments.TopPanelFragment;
import com.dorvira.idleuniverse.views.fragments.TopPanelFragment_MembersInjector;
import com.dorvira.idleuniverse.views.modules.SoundModule;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Implements AppComponent. Instances come only from Builder.build(), because the constructor is
 * private. Every Provider and MembersInjector field is assigned once, inside initialize(), and no
 * method here reassigns it, so each getter and inject call reads the same providers for the
 * component's whole life.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The Provider fields are the object sources. The order they are declared in here does not
   * matter; what matters is the assignment order in initialize(), where each one must be set
   * before any factory or injector that takes it.
   */
  private Provider<ResourceManager> providesBaseResourceManagerProvider;
  private Provider<UniverseResourceManager> providesResourceManagerProvider;
  /**
   * The MembersInjector fields fill fields on an object that something else has already created.
   * Each inject overload below delegates to exactly one of them.
   */
  private MembersInjector<SplashScreen> splashScreenMembersInjector;
  private Provider<NetworkService> providesNetworkServiceProvider;
  private Provider<ILeaderboardProvider> providesLeaderboardProvider;
  /**
   * Sound module provider. It is not wrapped in ScopedProvider, so each get() calls the module's
   * method again; whether that yields a new object depends on the module.
   */
  private Provider<SoundModule> providesSoundModuleProvider;
  private Provider<IGoogleService> providesGoogleServiceProvider;
  private Provider<IPricesCalculator> providesPricesCalculatorProvider;
  private Provider<UniverseSchemaProvider> providesUniverseSchemaProvider;
  private Provider<ISchemaProvider> providesSchemaProvider;
  private Provider<IExpansionValuesProvider> providesIExpansionValuesProvider;
  private Provider<IGenesis> providesGenesisProvider;
  private Provider<IPlayerCreationLogic> providesPlayerCreationLogicProvider;
  private Provider<IStateProvider> providesCloudStateProvider;
  private Provider<IPlayerLogic> providesPlayerLogicProvider;
  private Provider<IGameManager> providesUniverseGameManagerProvider;
  private Provider<AdService> providesAdServiceProvider;
  private MembersInjector<WorldActivity> worldActivityMembersInjector;
  private Provider<IdleBonusLogic> providesIdleBonusLogicProvider;
  private Provider<IdleConstructionLogic> providesIdleConstructionLogicProvider;
  private Provider<IReportingLogic> providesReportingLogicProvider;
  private MembersInjector<MainActivity> mainActivityMembersInjector;
  private MembersInjector<InstructionsActivity> instructionsActivityMembersInjector;
  private Provider<UniverseConstructionLogic> providesConstructionLogicProvider;
  private Provider<IScientistsLogic> providesScientistsLogicProvider;
  private MembersInjector<ElementalAdapter> elementalAdapterMembersInjector;
  private MembersInjector<ConstructionsAdapter> constructionsAdapterMembersInjector;
  private MembersInjector<ResourcesAdapter> resourcesAdapterMembersInjector;
  private Provider<IRestorationService> providesRestorationServiceProvider;
  private Provider<IExpansionLogic> providesExpansionLogicProvider;
  private Provider<ISavingLogic> providesSavingLogicProvider;
  private Provider<ITimeProvider> providesTimeProvider;
  private Provider<ISharedPreferences> providesSharedPreferencesProvider;
  private Provider<UniverseExpansionLogic> providesUniverseExpansionLogicProvider;
  private Provider<ICurrentActivityProvider> providesCurrentActivityProvider;
  private MembersInjector<BonusesAdapter> bonusesAdapterMembersInjector;
  private MembersInjector<ScientistsAdapter> scientistsAdapterMembersInjector;
  private MembersInjector<PartBuyDialog> partBuyDialogMembersInjector;
  private MembersInjector<IdleIncomeDialog> idleIncomeDialogMembersInjector;
  private MembersInjector<CollapseUniverseDialog> collapseUniverseDialogMembersInjector;
  private MembersInjector<IdleAtomDialog> idleAtomDialogMembersInjector;
  private MembersInjector<ElementTile> elementTileMembersInjector;
  private MembersInjector<ResourceView> resourceViewMembersInjector;
  private MembersInjector<CostView> costViewMembersInjector;
  private MembersInjector<ConstructionView> constructionViewMembersInjector;
  private MembersInjector<GeneratedUniverseView> generatedUniverseViewMembersInjector;
  private MembersInjector<BonusView> bonusViewMembersInjector;
  private MembersInjector<TopPanelFragment> topPanelFragmentMembersInjector;
  private MembersInjector<MainFragment> mainFragmentMembersInjector;
  private MembersInjector<ConstructionsFragment> constructionsFragmentMembersInjector;
  private MembersInjector<SummaryFragment> summaryFragmentMembersInjector;
  private MembersInjector<BlackHoleFragment> blackHoleFragmentMembersInjector;
  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;
  private MembersInjector<LeaderboardFragment> leaderboardFragmentMembersInjector;
  private MembersInjector<BonusesFragment> bonusesFragmentMembersInjector;
  private MembersInjector<ScientistsListFragment> scientistsListFragmentMembersInjector;
  private MembersInjector<ScientistFragment> scientistFragmentMembersInjector;
  private MembersInjector<ScientistViewHolder> scientistViewHolderMembersInjector;

  /**
   * Private, so callers must go through Builder.build(). build() has already rejected a missing
   * universe, providers or services module and filled in a default LogicModule, which is why
   * initialize() reads the builder's module fields without null checks.
   */
  private DaggerAppComponent(Builder builder) {  
    initialize(builder);
  }

  /**
   * Returns an empty Builder. Before build(), universeModule, providersModule and servicesModule
   * must be set; logicModule may be left out.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Assigns every provider and injector in dependency order. Each factory create() call receives
   * the provider objects passed to it at that moment, so a field read before its own assignment
   * would hand null to that factory. For example, providesResourceManagerProvider comes first
   * because the base resource manager, the universe schema provider, the splash screen injector
   * and several view injectors all take it.
   */
  private void initialize(final Builder builder) {  
    // Unscoped, so each get() calls the universe module's resource manager method again. Whether
    // callers share one UniverseResourceManager therefore depends on that method, not on this
    // component.
    this.providesResourceManagerProvider = UniverseModule_ProvidesResourceManagerFactory.create(builder.universeModule);
    // The base ResourceManager is derived from the universe-specific one, because its factory
    // receives providesResourceManagerProvider. getResourceManager() and resourceManager() both
    // read this provider, and so do the construction view, bonus view and main fragment injectors.
    this.providesBaseResourceManagerProvider = UniverseModule_ProvidesBaseResourceManagerFactory.create(builder.universeModule, providesResourceManagerProvider);
    // Wrapped in ScopedProvider: the first get() builds the UniverseSchemaProvider and every later
    // get() returns that same object. The schema provider, genesis and scientists logic all read
    // through this one instance.
    this.providesUniverseSchemaProvider = ScopedProvider.create(ProvidersModule_ProvidesUniverseSchemaProviderFactory.create(builder.providersModule, providesResourceManagerProvider));
    // Takes no other provider, so it only has to come before the genesis, player creation and
    // player logic factories that take it. It is unscoped, so each get() runs the logic module's
    // method again.
    this.providesPricesCalculatorProvider = LogicModule_ProvidesPricesCalculatorFactory.create(builder.logicModule);
    // Exposes the universe schema under the ISchemaProvider type. This wrapper is unscoped, but
    // its factory is always handed the single cached UniverseSchemaProvider, so what it returns
    // comes from that one object.
    this.providesSchemaProvider = ProvidersModule_ProvidesSchemaProviderFactory.create(builder.providersModule, providesUniverseSchemaProvider);
    // Expansion values are derived from the schema provider above, which is why this line must
    // follow it.
    this.providesIExpansionValuesProvider = ProvidersModule_ProvidesIExpansionValuesProviderFactory.create(builder.providersModule, providesSchemaProvider);
    // Genesis needs the cached universe schema, the prices calculator and the expansion values.
    // That makes this the first line where all three are ready, and player creation, player logic
    // and two of the dialogs take it afterwards.
    this.providesGenesisProvider = UniverseModule_ProvidesGenesisFactory.create(builder.universeModule, providesUniverseSchemaProvider, providesPricesCalculatorProvider, providesIExpansionValuesProvider);
    // Player creation logic combines genesis with the prices calculator; the player logic and the
    // game manager both take this provider.
    this.providesPlayerCreationLogicProvider = LogicModule_ProvidesPlayerCreationLogicFactory.create(builder.logicModule, providesGenesisProvider, providesPricesCalculatorProvider);
    // Shared preferences and the time provider depend on nothing, but they must be assigned before
    // saving logic and the cloud state provider, which take them.
    this.providesSharedPreferencesProvider = ProvidersModule_ProvidesSharedPreferencesFactory.create(builder.providersModule);
    this.providesTimeProvider = ProvidersModule_ProvidesTimeProviderFactory.create(builder.providersModule);
    // Saving logic takes only the time provider, and in turn feeds the cloud state provider.
    this.providesSavingLogicProvider = LogicModule_ProvidesSavingLogicFactory.create(builder.logicModule, providesTimeProvider);
    // One cached cloud state provider is built from shared preferences and saving logic. The
    // splash screen, settings and top panel read it, and so do the leaderboard provider, Google
    // service, game manager, sound module, player logic and universe expansion logic.
    // getStateProvider() returns the same instance.
    this.providesCloudStateProvider = ScopedProvider.create(ProvidersModule_ProvidesCloudStateProviderFactory.create(builder.providersModule, providesSharedPreferencesProvider, providesSavingLogicProvider));
    // Player logic is cached and takes five providers: player creation, genesis, cloud state,
    // prices and time. All five are assigned above. Most fragments, dialogs, views and logic
    // objects share this single instance.
    this.providesPlayerLogicProvider = ScopedProvider.create(LogicModule_ProvidesPlayerLogicFactory.create(builder.logicModule, providesPlayerCreationLogicProvider, providesGenesisProvider, providesCloudStateProvider, providesPricesCalculatorProvider, providesTimeProvider));
    // Restoration service, cached, built from the time provider only; the game manager, universe
    // expansion logic and WorldActivity take it.
    this.providesRestorationServiceProvider = ScopedProvider.create(UniverseModule_ProvidesRestorationServiceFactory.create(builder.universeModule, providesTimeProvider));
    // Idle bonus logic is cached and needs the schema provider and the player logic. It has to
    // exist before universe expansion logic, which takes it as its fourth dependency.
    this.providesIdleBonusLogicProvider = ScopedProvider.create(LogicModule_ProvidesIdleBonusLogicFactory.create(builder.logicModule, providesSchemaProvider, providesPlayerLogicProvider));
    // One cached UniverseExpansionLogic, built from player logic, cloud state, restoration service
    // and idle bonus logic. The MainActivity, dialog and fragment injectors take this concrete
    // provider directly.
    this.providesUniverseExpansionLogicProvider = ScopedProvider.create(LogicModule_ProvidesUniverseExpansionLogicFactory.create(builder.logicModule, providesPlayerLogicProvider, providesCloudStateProvider, providesRestorationServiceProvider, providesIdleBonusLogicProvider));
    // IExpansionLogic wrapper. It is unscoped, but its factory is always handed the single cached
    // UniverseExpansionLogic. The game manager, ad service, construction logic, scientists logic
    // and getExpansionLogic() go through this interface-typed provider.
    this.providesExpansionLogicProvider = LogicModule_ProvidesExpansionLogicFactory.create(builder.logicModule, providesUniverseExpansionLogicProvider);
    // Current activity provider, unscoped. Here it feeds only the Google service and
    // getActivityProvider().
    this.providesCurrentActivityProvider = UniverseModule_ProvidesCurrentActivityProviderFactory.create(builder.universeModule);
    // MembersInjectors.noOp() as the first argument means no superclass fields are filled. Only
    // the splash screen's own cloud state provider and universe resource manager are set.
    this.splashScreenMembersInjector = SplashScreen_MembersInjector.create(MembersInjectors.noOp(), providesCloudStateProvider, providesResourceManagerProvider);
    // Network service, unscoped. The game manager and the instructions activity take it.
    this.providesNetworkServiceProvider = ServicesModule_ProvidesNetworkServiceFactory.create(builder.servicesModule);
    // The leaderboard provider reads the cloud state provider. It must be set before the Google
    // service factory, which takes it.
    this.providesLeaderboardProvider = ServicesModule_ProvidesLeaderboardProviderFactory.create(builder.servicesModule, providesCloudStateProvider);
    // Google service, cached, with six dependencies. The current activity provider, base resource
    // manager and leaderboard provider it needs are all assigned earlier in this method.
    this.providesGoogleServiceProvider = ScopedProvider.create(ServicesModule_ProvidesGoogleServiceFactory.create(builder.servicesModule, providesPlayerLogicProvider, providesCloudStateProvider, providesCurrentActivityProvider, providesBaseResourceManagerProvider, providesLeaderboardProvider, providesTimeProvider));
    // Game manager, cached, with eight dependencies. The network service, Google service and
    // restoration service it needs are all assigned earlier, which is why it comes after them.
    this.providesUniverseGameManagerProvider = ScopedProvider.create(UniverseModule_ProvidesUniverseGameManagerFactory.create(builder.universeModule, providesPlayerLogicProvider, providesExpansionLogicProvider, providesPlayerCreationLogicProvider, providesCloudStateProvider, providesTimeProvider, providesNetworkServiceProvider, providesGoogleServiceProvider, providesRestorationServiceProvider));
    // Ad service, cached, built from the IExpansionLogic wrapper. WorldActivity, the idle income
    // dialog and the summary fragment take it.
    this.providesAdServiceProvider = ScopedProvider.create(ServicesModule_ProvidesAdServiceFactory.create(builder.servicesModule, providesExpansionLogicProvider));
    // Must be assigned before mainActivityMembersInjector, because that injector receives this one
    // as its supertype injector; a null here would reach MainActivity injection. It fills the game
    // manager, restoration service and ad service.
    this.worldActivityMembersInjector = WorldActivity_MembersInjector.create(MembersInjectors.noOp(), providesUniverseGameManagerProvider, providesRestorationServiceProvider, providesAdServiceProvider);
    // Sound module, built from the cached cloud state provider. MainActivity, InstructionsActivity
    // and SettingsFragment take it.
    this.providesSoundModuleProvider = UniverseModule_ProvidesSoundModuleFactory.create(builder.universeModule, providesCloudStateProvider);
    // Universe construction logic, cached, built from player logic, the IExpansionLogic wrapper
    // and the schema provider. The constructions adapter and fragment take it directly.
    this.providesConstructionLogicProvider = ScopedProvider.create(LogicModule_ProvidesConstructionLogicFactory.create(builder.logicModule, providesPlayerLogicProvider, providesExpansionLogicProvider, providesSchemaProvider));
    // Idle construction logic wrapper. It is unscoped, but its factory is handed the single cached
    // construction logic; only MainActivity takes it.
    this.providesIdleConstructionLogicProvider = LogicModule_ProvidesIdleConstructionLogicFactory.create(builder.logicModule, providesConstructionLogicProvider);
    // Reporting logic, cached, needs only shared preferences. MainActivity and the part buy dialog
    // take it.
    this.providesReportingLogicProvider = ScopedProvider.create(LogicModule_ProvidesReportingLogicFactory.create(builder.logicModule, providesSharedPreferencesProvider));
    // Passing worldActivityMembersInjector as the supertype injector means injecting a
    // MainActivity first fills the WorldActivity members: game manager, restoration service and ad
    // service. Then it fills the ten MainActivity ones.
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(worldActivityMembersInjector, providesUniverseExpansionLogicProvider, providesPlayerLogicProvider, providesSoundModuleProvider, providesCloudStateProvider, providesGoogleServiceProvider, providesSharedPreferencesProvider, providesIdleConstructionLogicProvider, providesBaseResourceManagerProvider, providesIdleBonusLogicProvider, providesReportingLogicProvider);
    // Uses noOp() as its supertype injector, unlike MainActivity, so no WorldActivity fields are
    // filled here. Only the cloud state provider, sound module and network service are set.
    this.instructionsActivityMembersInjector = InstructionsActivity_MembersInjector.create(MembersInjectors.noOp(), providesCloudStateProvider, providesSoundModuleProvider, providesNetworkServiceProvider);
    // The elemental and resources adapters need only the shared player logic; the constructions
    // adapter needs only the cached construction logic.
    this.elementalAdapterMembersInjector = ElementalAdapter_MembersInjector.create(MembersInjectors.noOp(), providesPlayerLogicProvider);
    this.constructionsAdapterMembersInjector = ConstructionsAdapter_MembersInjector.create(MembersInjectors.noOp(), providesConstructionLogicProvider);
    this.resourcesAdapterMembersInjector = ResourcesAdapter_MembersInjector.create(MembersInjectors.noOp(), providesPlayerLogicProvider);
    // The bonuses adapter receives the same cached idle bonus logic as MainActivity and the
    // bonuses fragment.
    this.bonusesAdapterMembersInjector = BonusesAdapter_MembersInjector.create(MembersInjectors.noOp(), providesIdleBonusLogicProvider);
    // Scientists logic, cached, built from the universe schema, player logic and IExpansionLogic
    // wrapper. It is assigned only here because the scientists adapter just below is its first
    // consumer. The list fragment and view holder reuse the same instance.
    this.providesScientistsLogicProvider = ScopedProvider.create(LogicModule_ProvidesScientistsLogicFactory.create(builder.logicModule, providesUniverseSchemaProvider, providesPlayerLogicProvider, providesExpansionLogicProvider));
    this.scientistsAdapterMembersInjector = ScientistsAdapter_MembersInjector.create(MembersInjectors.noOp(), providesScientistsLogicProvider, providesResourceManagerProvider);
    // The part buy dialog takes six providers: universe expansion, player logic, universe
    // resources, genesis, prices and reporting.
    this.partBuyDialogMembersInjector = PartBuyDialog_MembersInjector.create(MembersInjectors.noOp(), providesUniverseExpansionLogicProvider, providesPlayerLogicProvider, providesResourceManagerProvider, providesGenesisProvider, providesPricesCalculatorProvider, providesReportingLogicProvider);
    // The idle income dialog combines player logic and genesis with the cached ad service.
    this.idleIncomeDialogMembersInjector = IdleIncomeDialog_MembersInjector.create(MembersInjectors.noOp(), providesPlayerLogicProvider, providesGenesisProvider, providesAdServiceProvider);
    this.collapseUniverseDialogMembersInjector = CollapseUniverseDialog_MembersInjector.create(MembersInjectors.noOp(), providesGoogleServiceProvider, providesUniverseExpansionLogicProvider);
    // The idle atom dialog is filled with shared preferences only.
    this.idleAtomDialogMembersInjector = IdleAtomDialog_MembersInjector.create(MembersInjectors.noOp(), providesSharedPreferencesProvider);
    // Element tiles get the universe resource manager, player logic and prices calculator. Cost
    // views, further down, get only the resource manager.
    this.elementTileMembersInjector = ElementTile_MembersInjector.create(MembersInjectors.noOp(), providesResourceManagerProvider, providesPlayerLogicProvider, providesPricesCalculatorProvider);
    this.resourceViewMembersInjector = ResourceView_MembersInjector.create(MembersInjectors.noOp(), providesResourceManagerProvider, providesPlayerLogicProvider);
    this.costViewMembersInjector = CostView_MembersInjector.create(MembersInjectors.noOp(), providesResourceManagerProvider);
    // The construction view takes the base ResourceManager, not the universe one, together with
    // player logic.
    this.constructionViewMembersInjector = ConstructionView_MembersInjector.create(MembersInjectors.noOp(), providesPlayerLogicProvider, providesBaseResourceManagerProvider);
    this.generatedUniverseViewMembersInjector = GeneratedUniverseView_MembersInjector.create(MembersInjectors.noOp(), providesPlayerLogicProvider);
    this.bonusViewMembersInjector = BonusView_MembersInjector.create(MembersInjectors.noOp(), providesBaseResourceManagerProvider);
    // The top panel shares player logic, universe expansion logic and cloud state with
    // MainActivity, so changes it makes through those objects are seen by the activity.
    this.topPanelFragmentMembersInjector = TopPanelFragment_MembersInjector.create(MembersInjectors.noOp(), providesPlayerLogicProvider, providesUniverseExpansionLogicProvider, providesCloudStateProvider);
    this.mainFragmentMembersInjector = MainFragment_MembersInjector.create(MembersInjectors.noOp(), providesPlayerLogicProvider, providesUniverseExpansionLogicProvider, providesBaseResourceManagerProvider, providesSharedPreferencesProvider);
    this.constructionsFragmentMembersInjector = ConstructionsFragment_MembersInjector.create(MembersInjectors.noOp(), providesConstructionLogicProvider);
    // The summary fragment is the only fragment given the ad service, alongside universe expansion
    // and player logic.
    this.summaryFragmentMembersInjector = SummaryFragment_MembersInjector.create(MembersInjectors.noOp(), providesUniverseExpansionLogicProvider, providesAdServiceProvider, providesPlayerLogicProvider);
    this.blackHoleFragmentMembersInjector = BlackHoleFragment_MembersInjector.create(MembersInjectors.noOp(), providesUniverseExpansionLogicProvider, providesPlayerLogicProvider, providesGoogleServiceProvider);
    // The settings fragment takes five providers, including the sound module and Google service.
    this.settingsFragmentMembersInjector = SettingsFragment_MembersInjector.create(MembersInjectors.noOp(), providesCloudStateProvider, providesSoundModuleProvider, providesUniverseExpansionLogicProvider, providesPlayerLogicProvider, providesGoogleServiceProvider);
    this.leaderboardFragmentMembersInjector = LeaderboardFragment_MembersInjector.create(MembersInjectors.noOp(), providesPlayerLogicProvider, providesGoogleServiceProvider);
    // The bonuses fragment gets idle bonus logic, the interface-typed schema provider and universe
    // expansion logic.
    this.bonusesFragmentMembersInjector = BonusesFragment_MembersInjector.create(MembersInjectors.noOp(), providesIdleBonusLogicProvider, providesSchemaProvider, providesUniverseExpansionLogicProvider);
    this.scientistsListFragmentMembersInjector = ScientistsListFragment_MembersInjector.create(MembersInjectors.noOp(), providesScientistsLogicProvider);
    // The scientist fragment needs only the universe resource manager, while the view holder below
    // adds player logic and scientists logic.
    this.scientistFragmentMembersInjector = ScientistFragment_MembersInjector.create(MembersInjectors.noOp(), providesResourceManagerProvider);
    this.scientistViewHolderMembersInjector = ScientistViewHolder_MembersInjector.create(MembersInjectors.noOp(), providesResourceManagerProvider, providesPlayerLogicProvider, providesScientistsLogicProvider);
  }

  @Override
  public ResourceManager getResourceManager() {  
    return providesBaseResourceManagerProvider.get();
  }

  @Override
  public IPlayerLogic getPlayerLogic() {  
    return providesPlayerLogicProvider.get();
  }

  @Override
  public IStateProvider getStateProvider() {  
    return providesCloudStateProvider.get();
  }

  @Override
  public IExpansionLogic getExpansionLogic() {  
    return providesExpansionLogicProvider.get();
  }

  @Override
  public IdleBonusLogic getIdleBonusLogic() {  
    return providesIdleBonusLogicProvider.get();
  }

  @Override
  public IPricesCalculator getPricesCalculator() {  
    return providesPricesCalculatorProvider.get();
  }

  @Override
  public ICurrentActivityProvider getActivityProvider() {  
    return providesCurrentActivityProvider.get();
  }

  @Override
  public ResourceManager resourceManager() {  
    return providesBaseResourceManagerProvider.get();
  }

  @Override
  public void inject(SplashScreen splashScreen) {  
    splashScreenMembersInjector.injectMembers(splashScreen);
  }

  @Override
  public void inject(MainActivity mainActivity) {  
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(InstructionsActivity instructionsActivity) {  
    instructionsActivityMembersInjector.injectMembers(instructionsActivity);
  }

  @Override
  public void inject(WorldActivity worldActivity) {  
    worldActivityMembersInjector.injectMembers(worldActivity);
  }

  @Override
  public void inject(ElementalAdapter elementalAdapter) {  
    elementalAdapterMembersInjector.injectMembers(elementalAdapter);
  }

  @Override
  public void inject(ConstructionsAdapter constructionAdapter) {  
    // Overloads are chosen by static type, so each caller must pass the exact class to reach the
    // matching injector.
    constructionsAdapterMembersInjector.injectMembers(constructionAdapter);
  }

  @Override
  public void inject(ResourcesAdapter resourcesAdapter) {  
    resourcesAdapterMembersInjector.injectMembers(resourcesAdapter);
  }

  @Override
  public void inject(BonusesAdapter bonusesAdapter) {  
    bonusesAdapterMembersInjector.injectMembers(bonusesAdapter);
  }

  @Override
  public void inject(ScientistsAdapter scientistsAdapter) {  
    scientistsAdapterMembersInjector.injectMembers(scientistsAdapter);
  }

  @Override
  public void inject(PartBuyDialog dialog) {  
    partBuyDialogMembersInjector.injectMembers(dialog);
  }

  @Override
  public void inject(IdleIncomeDialog idleIncomeDialog) {  
    idleIncomeDialogMembersInjector.injectMembers(idleIncomeDialog);
  }

  @Override
  public void inject(CollapseUniverseDialog collapseUniverseDialog) {  
    collapseUniverseDialogMembersInjector.injectMembers(collapseUniverseDialog);
  }

  @Override
  public void inject(IdleAtomDialog idleAtomDialog) {  
    idleAtomDialogMembersInjector.injectMembers(idleAtomDialog);
  }

  @Override
  public void inject(ElementTile elementTile) {  
    elementTileMembersInjector.injectMembers(elementTile);
  }

  @Override
  public void inject(ResourceView view) {  
    resourceViewMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(CostView costView) {  
    costViewMembersInjector.injectMembers(costView);
  }

  @Override
  public void inject(ConstructionView constructionView) {  
    constructionViewMembersInjector.injectMembers(constructionView);
  }

  @Override
  public void inject(GeneratedUniverseView generatedUniverseView) {  
    generatedUniverseViewMembersInjector.injectMembers(generatedUniverseView);
  }

  @Override
  public void inject(BonusView bonusView) {  
    bonusViewMembersInjector.injectMembers(bonusView);
  }

  @Override
  public void inject(TopPanelFragment topPanelFragment) {  
    topPanelFragmentMembersInjector.injectMembers(topPanelFragment);
  }

  @Override
  public void inject(MainFragment mainFragment) {  
    mainFragmentMembersInjector.injectMembers(mainFragment);
  }

  @Override
  public void inject(ConstructionsFragment constructionsFragment) {  
    constructionsFragmentMembersInjector.injectMembers(constructionsFragment);
  }

  @Override
  public void inject(SummaryFragment summaryFragment) {  
    summaryFragmentMembersInjector.injectMembers(summaryFragment);
  }

  @Override
  public void inject(BlackHoleFragment blackHoleFragment) {  
    blackHoleFragmentMembersInjector.injectMembers(blackHoleFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {  
    settingsFragmentMembersInjector.injectMembers(settingsFragment);
  }

  @Override
  public void inject(LeaderboardFragment leaderboardFragment) {  
    leaderboardFragmentMembersInjector.injectMembers(leaderboardFragment);
  }

  @Override
  public void inject(BonusesFragment bonusesFragment) {  
    bonusesFragmentMembersInjector.injectMembers(bonusesFragment);
  }

  @Override
  public void inject(ScientistsListFragment scientistsListFragment) {  
    scientistsListFragmentMembersInjector.injectMembers(scientistsListFragment);
  }

  @Override
  public void inject(ScientistFragment scientistFragment) {  
    scientistFragmentMembersInjector.injectMembers(scientistFragment);
  }

  @Override
  public void inject(ScientistViewHolder viewHolder) {  
    scientistViewHolderMembersInjector.injectMembers(viewHolder);
  }

  /**
   * Collects the four modules. Setters may be called in any order and more than once; the last
   * value passed wins.
   */
  public static final class Builder {
    private UniverseModule universeModule;
    private LogicModule logicModule;
    private ProvidersModule providersModule;
    private ServicesModule servicesModule;
  
    private Builder() {  
    }
  
    public AppComponent build() {  
      // Checks run in this order, so when several modules are missing the exception names
      // universeModule first.
      if (universeModule == null) {
        throw new IllegalStateException("universeModule must be set");
      }
      // LogicModule alone is optional. A fresh one is created with its no-argument constructor
      // when none was set.
      if (logicModule == null) {
        this.logicModule = new LogicModule();
      }
      if (providersModule == null) {
        throw new IllegalStateException("providersModule must be set");
      }
      if (servicesModule == null) {
        throw new IllegalStateException("servicesModule must be set");
      }
      // Passes the builder itself; initialize() reads the four module fields from it. A second
      // build() call on the same builder would create a separate component with its own cached
      // instances.
      return new DaggerAppComponent(this);
    }
  
    public Builder universeModule(UniverseModule universeModule) {  
      // Null is rejected here with a NullPointerException naming the module. That way, build()
      // only finds null for a module whose setter was never called.
      if (universeModule == null) {
        throw new NullPointerException("universeModule");
      }
      this.universeModule = universeModule;
      return this;
    }
  
    public Builder logicModule(LogicModule logicModule) {  
      // Rejects null even though logicModule is optional; to get the default, skip this setter
      // instead of passing null.
      if (logicModule == null) {
        throw new NullPointerException("logicModule");
      }
      this.logicModule = logicModule;
      return this;
    }
  
    public Builder providersModule(ProvidersModule providersModule) {  
      if (providersModule == null) {
        throw new NullPointerException("providersModule");
      }
      this.providersModule = providersModule;
      return this;
    }
  
    public Builder servicesModule(ServicesModule servicesModule) {  
      if (servicesModule == null) {
        throw new NullPointerException("servicesModule");
      }
      this.servicesModule = servicesModule;
      return this;
    }
  }
}
