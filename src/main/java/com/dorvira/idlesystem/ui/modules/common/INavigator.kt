/*
 * Owner of a navigator module, told after each navigation whether going back is possible.
 */
package com.dorvira.idlesystem.ui.modules.common

import com.dorvira.idlesystem.ui.modules.INavigatorModule

interface INavigator {
    val navigator: INavigatorModule
    fun onNavigated(backAvailable: Boolean)
}
