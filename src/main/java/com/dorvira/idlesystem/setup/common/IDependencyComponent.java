/*
 * Getters for the logic objects that engine views use: the resource manager, the player and
 * idle-bonus logic, state storage, the expansion logic, the price calculator and the
 * current-activity provider. Each getter returns what the component built for that type, so a view
 * need not construct these itself.
 */
package com.dorvira.idlesystem.setup.common;

import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.IdleBonusLogic;
import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider;
import com.dorvira.idlesystem.logic.common.IExpansionLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.utils.ResourceManager;

/**
 * The app's dependency graph as seen by engine views, through Setup.dependencyComponent.
 */
public interface IDependencyComponent {
    ResourceManager getResourceManager();
    IPlayerLogic getPlayerLogic();
    IStateProvider getStateProvider();
    IExpansionLogic getExpansionLogic();
    IdleBonusLogic getIdleBonusLogic();
    IPricesCalculator getPricesCalculator();
    ICurrentActivityProvider getActivityProvider();
}
