/*
 * Creates a blank PlayerState.
 */
package com.dorvira.idlesystem.logic.common

import com.dorvira.idlesystem.domain.core.PlayerState

interface IPlayerCreationLogic {
    fun createBlankPlayerState(): PlayerState
}
