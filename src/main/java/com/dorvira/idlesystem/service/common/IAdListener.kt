/*
 * Told when an ad has loaded and when it has been closed.
 */
package com.dorvira.idlesystem.service.common

interface IAdListener {
    fun adLoaded()
    fun adClosed()
}
