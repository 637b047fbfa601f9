/*
 * Declares one method through which an implementer reports an orientation as an Int.
 */
package com.dorvira.idleworldbase.views.fragments.common

interface IConfigurationProvider {
    fun getOrientation(): Int

}
