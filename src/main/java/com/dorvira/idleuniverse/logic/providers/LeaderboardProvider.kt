/*
 * Picks leaderboard identifiers by season. Players whom the state provider reports as on an
 * outdated season get the original IDs, and all others get the NEW ones. The score and multiplier
 * boards switch the same way, and each call checks the provider again, so the key follows the
 * current state.
 */
package com.dorvira.idleuniverse.logic.providers

import com.dorvira.idlesystem.logic.common.ILeaderboardProvider
import com.dorvira.idlesystem.logic.common.IStateProvider

class LeaderboardProvider(val stateProvider: IStateProvider) : ILeaderboardProvider {

    private val LEADERBOARD_ID = "LEADERBOARD_ID_PLACEHOLDER"
    private val LEADERBOARD_MULTIPLIER_ID = "LEADERBOARD_MULTIPLIER_ID_PLACEHOLDER"
    private val LEADERBOARD_NEW_ID = "LEADERBOARD_NEW_ID_PLACEHOLDER"
    private val LEADERBOARD_MULTIPLIER_NEW_ID = "LEADERBOARD_MULTIPLIER_NEW_ID_PLACEHOLDER"

    override fun getLeaderboardKey(): String {
        return if (stateProvider.checkPlayerOutdatedSeason()) LEADERBOARD_ID else LEADERBOARD_NEW_ID
    }

    override fun getLeaderboardMultiplierKey(): String {
        return if (stateProvider.checkPlayerOutdatedSeason()) LEADERBOARD_MULTIPLIER_ID else LEADERBOARD_MULTIPLIER_NEW_ID
    }
}
