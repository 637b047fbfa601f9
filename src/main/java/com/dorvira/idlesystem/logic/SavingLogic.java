/*
 * Converts a PlayerState into a PlayerSaveModel and back. Saving copies the player's fields and
 * walks the part tree, storing each saveable part in a map keyed by its resource set. Restoring
 * sets the player fields, walks the tree again to restore parts found in that map, applies saved
 * per-part bonuses and then recalculates income. The time provider supplies the save date unless
 * the caller keeps the player's own date.
 */
package com.dorvira.idlesystem.logic;

import com.dorvira.idlesystem.domain.bonus.BonusSet;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.domain.core.parts.PartAmountModel;
import com.dorvira.idlesystem.domain.core.parts.WarpModel;
import com.dorvira.idlesystem.domain.saving.PartSaveModel;
import com.dorvira.idlesystem.domain.saving.PlayerSaveModel;
import com.dorvira.idlesystem.domain.saving.WarpSaveModel;
import com.dorvira.idlesystem.logic.common.ISavingLogic;
import com.dorvira.idlesystem.logic.common.ITimeProvider;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers;
import com.dorvira.idlesystem.logic.utils.tree.ITreeAction;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class SavingLogic implements ISavingLogic {

    private ITimeProvider timeProvider;

    public SavingLogic(ITimeProvider timeProvider) {
        this.timeProvider = timeProvider;
    }

    /*
    Player section
     */

    @Override
    public PlayerSaveModel prepareSaveModel(PlayerState player, boolean keepSaveDate) {
        PlayerSaveModel model = createSaveModel();

        model.username = player.getUsername();
        model.playerAmounts = player.getPlayerAmounts();
        model.appliedBonuses = player.getAppliedBonuses();
        // keepSaveDate chooses between the player's stored save date and the provider's current
        // time.
        model.saveDate = keepSaveDate ? player.getSaveDate() : timeProvider.getCurrentTime();
        model.savedUniverse = saveUniverse(player);
        model.score = player.getSavedScore();
        model.globalMultiplier = player.getGlobalUniverseMultiplier();

        return model;
    }

    @Override
    public PlayerState restoreFromSave(PlayerState player, PlayerSaveModel save) {
        // A null save returns the player untouched and also skips the income recalculation.
        if (save == null) return player;

        player.setUsername(save.username);
        player.setPlayerAmounts(save.playerAmounts);
        player.setSavedScore(save.score);
        player.setSaveDate(save.saveDate);
        player.setAppliedBonuses(save.appliedBonuses);

        // Restore universe from save
        restoreUniverse(save.savedUniverse, player);

        // Apply bonuses
        BonusSet playerBonuses = save.playerBonuses;
        // Each bonus id is looked up in the part tree with PartTreeHelpers.findBfs. Ids with no
        // matching part are skipped, and a found part has its amount multiplier increased by the
        // saved value.
        if (playerBonuses != null) {
            for(String id : playerBonuses.keySet()) {
                IUniversePart part = PartTreeHelpers.findBfs(player, id);
                if (part == null) continue;
                part.increaseAmountMultiplier(playerBonuses.get(id));
            }
        }

        // Income is recalculated only after parts and bonuses are restored, so it uses the
        // restored counts and multipliers.
        player.calculateIncome();

        return player;
    }

    // Universe section:
    public HashMap<String, PartSaveModel> saveUniverse(final PlayerState player) {

        final HashMap<String, PartSaveModel> result = new HashMap<>();

        PartTreeHelpers.traverseTree(player, new ITreeAction() {
            @Override
            public void Do(IUniversePart part) {
                // Parts whose getSaveable() is false are left out. Two saveable parts with the
                // same resource set key overwrite each other, and the one visited later is kept.
                if (part.getSaveable()) {
                    PartSaveModel partSaveModel = new PartSaveModel();
                    savePart(partSaveModel, part);
                    result.put(part.getResourceSet(), partSaveModel);
                }
            }
        });

        return result;
    }

    public void restoreUniverse(final HashMap<String, PartSaveModel> saveModel, PlayerState player) {
        if (saveModel == null) return;
        PartTreeHelpers.traverseTree(player, new ITreeAction() {
            @Override
            public void Do(IUniversePart part) {
                // Parts absent from the saved map keep their current state.
                if (saveModel.containsKey(part.getResourceSet())) {
                    PartSaveModel partSave = saveModel.get(part.getResourceSet());
                    restorePart(partSave, part);
                }
            }
        });
    }

    /*
    Part section
     */

    protected PlayerSaveModel createSaveModel() {
        // Subclasses can override this to return a PlayerSaveModel subtype, which prepareSaveModel
        // then fills.
        return  new PlayerSaveModel();
    }

    protected PartSaveModel savePart(@NotNull PartSaveModel partSaveModel, @NotNull IUniversePart part) {
        partSaveModel.setCount(part.getCount());
        partSaveModel.setConstructed(part.getConstructed());
        // Warp and multiplier are written only when the part has them; otherwise those fields of
        // the save model stay unset.
        if (part.getWarpModel() != null)
            partSaveModel.setWarp(new WarpSaveModel(part.getWarpModel().getMultiplier(),
                    part.getWarpModel().getRemainingWarpSeconds()));
        PartAmountModel amountModel = part.getAmountModel();
        if (amountModel != null)
            partSaveModel.setMultiplier(amountModel.getMultiplier());
        return partSaveModel;
    }

    protected void restorePart(@NotNull PartSaveModel toRestore, @NotNull IUniversePart part) {
        part.setCount(toRestore.getCount());
        part.setConstructed(toRestore.getConstructed());
        // Without a saved warp, the part's current warp model is kept, not cleared.
        if (toRestore.getWarp() != null)
            part.setWarpModel(new WarpModel(toRestore.getWarp().getMultiplier(), toRestore.getWarp().getRemainingWarpSeconds()));

        Double savedMult = toRestore.getMultiplier();
        if (savedMult != null) {
            // A part with no amount model gets a new one carrying only the saved multiplier, with
            // the other three constructor arguments null; an existing model just has its
            // multiplier replaced.
            if (part.getAmountModel() == null)
                part.setAmountModel(new PartAmountModel(savedMult,null, null, null));
            else
                part.getAmountModel().setMultiplier(savedMult);
        }
    }
}
