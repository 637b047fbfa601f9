/*
 * Converts a PlayerState into the PlayerSaveModel that Gson stores, and applies such a save back
 * onto a player.
 */
package com.dorvira.idlesystem.logic.common;

import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.domain.saving.PlayerSaveModel;

public interface ISavingLogic {
    PlayerSaveModel prepareSaveModel(PlayerState player, boolean keepSaveDate);
    PlayerState restoreFromSave(PlayerState player, PlayerSaveModel save);
}
