/*
 * Lists the world-module classes the dependency component can inject, one inject overload per
 * type, in addition to those declared in IDependencyComponent. Pages, adapters, custom controls,
 * the world activity, dialogs and fragments each call the matching overload with themselves to
 * have their annotated fields filled. A new class that needs injection needs its own overload
 * here.
 */
package com.dorvira.idleworldbase.setup.common;

import com.dorvira.idlesystem.setup.common.IDependencyComponent;
import com.dorvira.idleworldbase.pages.UniverseBonusesView;
import com.dorvira.idleworldbase.pages.UniverseConstructionsView;
import com.dorvira.idleworldbase.ui.adapters.ConstructionsAdapter;
import com.dorvira.idleworldbase.ui.adapters.ElementalAdapter;
import com.dorvira.idleworldbase.ui.adapters.ResourcesAdapter;
import com.dorvira.idleworldbase.ui.controls.BonusView;
import com.dorvira.idleworldbase.ui.controls.ConstructionView;
import com.dorvira.idleworldbase.ui.controls.CostView;
import com.dorvira.idleworldbase.ui.controls.ElementTile;
import com.dorvira.idleworldbase.ui.controls.GeneratedUniverseView;
import com.dorvira.idleworldbase.ui.controls.ResourceView;
import com.dorvira.idleworldbase.views.WorldActivity;
import com.dorvira.idleworldbase.views.dialogs.IdleIncomeDialog;
import com.dorvira.idleworldbase.views.dialogs.PartBuyDialog;
import com.dorvira.idleworldbase.views.fragments.ConstructionsFragment;
import com.dorvira.idleworldbase.views.fragments.TopPanelFragment;

public interface IWorldDependencyComponent extends IDependencyComponent {
    /**
     * Overloads are chosen by the argument's static type, so a subclass of a listed type gets only
     * that type's fields unless it has its own overload.
     */
    void inject(UniverseBonusesView universeBonusesView);

    void inject(UniverseConstructionsView universeConstructionsView);

    void inject(ConstructionsAdapter constructionsAdapter);

    void inject(ElementalAdapter elementalAdapter);

    void inject(ResourcesAdapter resourcesAdapter);

    void inject(BonusView bonusView);

    void inject(ConstructionView constructionView);

    void inject(CostView costView);

    void inject(ElementTile elementTile);

    void inject(GeneratedUniverseView generatedUniverseView);

    void inject(ResourceView resourceView);

    void inject(WorldActivity worldActivity);

    void inject(IdleIncomeDialog idleIncomeDialog);

    void inject(PartBuyDialog partBuyDialog);

    void inject(ConstructionsFragment constructionsFragment);

    void inject(TopPanelFragment topPanelFragment);
}
