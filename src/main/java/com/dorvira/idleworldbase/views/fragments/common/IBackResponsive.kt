/*
 * Declares one method through which an implementer answers a back press with a Boolean result.
 */
package com.dorvira.idleworldbase.views.fragments.common

interface IBackResponsive {
    fun BackPressed(): Boolean
}
