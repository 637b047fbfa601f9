/*
 * Dagger component, built from four modules, that fills the @Inject fields of the app's fragments,
 * adapters, dialogs, activities and custom views. Each UI object calls the matching inject method
 * on the instance held by Injector, and the component also exposes the ResourceManager for direct
 * lookup.
 */
package com.dorvira.idleuniverse.application;

import com.dorvira.idlesystem.logic.utils.ResourceManager;
import com.dorvira.idlesystem.setup.common.IDependencyComponent;
import com.dorvira.idleuniverse.application.modules.LogicModule;
import com.dorvira.idleuniverse.application.modules.ProvidersModule;
import com.dorvira.idleuniverse.application.modules.ServicesModule;
import com.dorvira.idleuniverse.application.modules.UniverseModule;
import com.dorvira.idleuniverse.ui.adapters.BonusesAdapter;
import com.dorvira.idleuniverse.ui.adapters.ConstructionsAdapter;
import com.dorvira.idleuniverse.ui.adapters.ElementalAdapter;
import com.dorvira.idleuniverse.ui.adapters.ResourcesAdapter;
import com.dorvira.idleuniverse.ui.adapters.ScientistsAdapter;
import com.dorvira.idleuniverse.ui.adapters.viewholders.ScientistViewHolder;
import com.dorvira.idleuniverse.ui.controls.BonusView;
import com.dorvira.idleuniverse.ui.controls.ConstructionView;
import com.dorvira.idleuniverse.ui.controls.CostView;
import com.dorvira.idleuniverse.ui.controls.ElementTile;
import com.dorvira.idleuniverse.ui.controls.GeneratedUniverseView;
import com.dorvira.idleuniverse.ui.controls.ResourceView;
import com.dorvira.idleuniverse.views.InstructionsActivity;
import com.dorvira.idleuniverse.views.MainActivity;
import com.dorvira.idleuniverse.views.SplashScreen;
import com.dorvira.idleuniverse.views.WorldActivity;
import com.dorvira.idleuniverse.views.dialogs.CollapseUniverseDialog;
import com.dorvira.idleuniverse.views.dialogs.IdleAtomDialog;
import com.dorvira.idleuniverse.views.dialogs.IdleIncomeDialog;
import com.dorvira.idleuniverse.views.dialogs.PartBuyDialog;
import com.dorvira.idleuniverse.views.fragments.BlackHoleFragment;
import com.dorvira.idleuniverse.views.fragments.BonusesFragment;
import com.dorvira.idleuniverse.views.fragments.ConstructionsFragment;
import com.dorvira.idleuniverse.views.fragments.LeaderboardFragment;
import com.dorvira.idleuniverse.views.fragments.MainFragment;
import com.dorvira.idleuniverse.views.fragments.ScientistFragment;
import com.dorvira.idleuniverse.views.fragments.ScientistsListFragment;
import com.dorvira.idleuniverse.views.fragments.SettingsFragment;
import com.dorvira.idleuniverse.views.fragments.SummaryFragment;
import com.dorvira.idleuniverse.views.fragments.TopPanelFragment;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = { UniverseModule.class, LogicModule.class, ProvidersModule.class, ServicesModule.class})
@Singleton
public interface AppComponent extends IDependencyComponent {

    // Dagger picks the overload by the argument's declared type and injects fields of that type
    // and its supertypes, so a new screen class needs its own method here.
    void inject(MainFragment ui);
    void inject(TopPanelFragment ui);
    void inject(BonusesFragment ui);
    void inject(SummaryFragment ui);
    void inject(SettingsFragment ui);
    void inject(ScientistsListFragment ui);
    void inject(ScientistFragment ui);
    void inject(ConstructionsFragment ui);
    void inject(LeaderboardFragment ui);
    void inject(BlackHoleFragment ui);

    // Adapters and the view holder are listed here so list code can get its dependencies from the
    // component directly.
    void inject(ElementalAdapter ui);
    void inject(ResourcesAdapter ui);
    void inject(ScientistsAdapter ui);
    void inject(BonusesAdapter ui);
    void inject(ConstructionsAdapter ui);
    void inject(ScientistViewHolder ui);

    void inject(IdleAtomDialog ui);
    void inject(PartBuyDialog ui);
    void inject(CollapseUniverseDialog ui);
    void inject(IdleIncomeDialog ui);

    // Activities, including the splash screen, are injected from the same component as their
    // fragments.
    void inject(MainActivity ui);
    void inject(WorldActivity ui);
    void inject(InstructionsActivity ui);
    void inject(SplashScreen ui);

    void inject(ElementTile ui);
    void inject(ResourceView ui);
    void inject(CostView ui);
    void inject(GeneratedUniverseView ui);
    void inject(BonusView ui);
    void inject(ConstructionView ui);

    // Provision method: UniverseApp casts its result to ITranslator on every activity resume.
    ResourceManager resourceManager();
}
