/*
 * Exposes a read-only integer orientation value that implementing classes must supply.
 */
package com.dorvira.idleuniverse.views.fragments.common

interface IConfigurationProvider {
    val orientation : Int
}
