/*
 * Declares one back-press callback that implementing classes answer with a Boolean result.
 */
package com.dorvira.idleuniverse.views.fragments.common

interface IBackResponsive {
    fun BackPressed() : Boolean
}
