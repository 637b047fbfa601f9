/*
 * Returns the idlesystem setup's dependency component, cast to this module's world-specific
 * component interface.
 */
package com.dorvira.idleworldbase.setup

import com.dorvira.idleworldbase.setup.common.IWorldDependencyComponent

object Setup {
    val dependencyComponent: IWorldDependencyComponent
        get() = com.dorvira.idlesystem.setup.Setup.dependencyComponent as IWorldDependencyComponent
}
