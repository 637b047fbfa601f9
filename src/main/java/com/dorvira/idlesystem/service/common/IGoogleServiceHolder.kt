package com.dorvira.idlesystem.service.common

/**
 * An activity that connects the Google services when asked.
 */
interface IGoogleServiceHolder {
    fun googleModuleConnect(loadSave: Boolean)
}
