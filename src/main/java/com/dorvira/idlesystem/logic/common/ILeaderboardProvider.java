/*
 * Supplies two leaderboard keys, one for the main board and one for the multiplier board.
 */
package com.dorvira.idlesystem.logic.common;

public interface ILeaderboardProvider {
    String getLeaderboardKey();
    String getLeaderboardMultiplierKey();
}
