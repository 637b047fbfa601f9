/*
 * Turns the player state into a save string, locally or for the cloud, and restores it, with each
 * restore given a default state. It also decodes support codes into a SupportModel and stores
 * small flags: player active, music muted, display type, and whether the state is saved in the
 * cloud.
 */
package com.dorvira.idlesystem.logic.common;

import com.dorvira.idlesystem.domain.SupportModel;
import com.dorvira.idlesystem.domain.core.PlayerState;

public interface IStateProvider {
    String savePlayerState(PlayerState state, boolean cloudSave);
    <T extends PlayerState> String getSaveString(T state, boolean cloudRecord);
    PlayerState restorePlayerState(PlayerState defaultState);
    <T extends PlayerState> T cloudRestore(T defaultState, String state);
    SupportModel supportRestore(String state);
    void savePlayerActive(boolean active);
    boolean readPlayerActive();
    void saveMusicMuted(boolean muted);
    boolean readMusicMuted();
    void saveDisplayType(int type);
    int readDisplayType();
    void savePlayerStateInCloud(boolean saved);
    boolean readPlayerStateInCloud();
    boolean checkPlayerOutdatedSeason();
}
