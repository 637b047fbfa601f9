/*
 * Persists a PlayerState in a key-value preferences store and reads it back. On save, savingLogic
 * turns the state into a PlayerSaveModel, Gson makes JSON of it, and an Encryption built from
 * Setup's key provider encrypts it before it is stored under savePreferencesId(). Restoring runs
 * the chain in reverse and falls back to the caller's default state when nothing is stored or any
 * step throws. Subclasses supply the save model class, the current season and the failure hook.
 * Small settings such as the mute flag, display type, season and notifier flags sit beside the
 * save as plain preference entries.
 */
package com.dorvira.idlesystem.logic.providers;

import com.dorvira.idlesystem.domain.SupportModel;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.domain.core.parts.PartAmountModel;
import com.dorvira.idlesystem.domain.saving.PlayerSaveModel;
import com.dorvira.idlesystem.logic.common.ISavingLogic;
import com.dorvira.idlesystem.logic.common.ISharedPreferences;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.setup.Setup;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.orhanobut.logger.Logger;

import se.simbio.encryption.Encryption;

public abstract class IdleStateProvider implements IStateProvider {

    protected ISharedPreferences sharedPreferences;
    protected ISavingLogic savingLogic;

    public IdleStateProvider(ISharedPreferences preferences, ISavingLogic savingLogic) {
        sharedPreferences = preferences;
        this.savingLogic = savingLogic;
    }

    /**
     * Saving also stores the current season, so checkPlayerOutdatedSeason returns false right
     * after a save; the returned string is the same encrypted text that was stored.
     */
    public String savePlayerState(PlayerState state, boolean cloudSave) {
        String state_string = getSaveString(state, cloudSave);
        sharedPreferences.putString(savePreferencesId(), state_string);
        savePlayerSeason(getCurrentSeason());
        return state_string;
    }

    public String savePreferencesId() {
        return "PlayerState";
    }

    public <T extends PlayerState> String getSaveString(T state, boolean cloudRecord) {
        PlayerSaveModel player = savingLogic.prepareSaveModel(state, cloudRecord);
        Gson gson = new Gson();
        return getEncryption().encryptOrNull(gson.toJson(player));
    }

    public PlayerState restorePlayerState(PlayerState defaultState) {

        PlayerState state;
        // The literal "null" stands for "nothing saved", so a stored value equal to "null" is
        // treated exactly like a missing entry.
        String stored_state = sharedPreferences.getString(savePreferencesId(), "null");
        if (!stored_state.equals("null")) {
            try {
                // If decryption or parsing yields null, the code throws at the latest when
                // globalMultiplier is read, and the catch block takes over.
                String string = getEncryption().decryptOrNull(stored_state);
                Gson gson = new Gson();
                PlayerSaveModel stored_state_model = gson.fromJson(string, getSaveModelType());
                state = savingLogic.restoreFromSave(defaultState, stored_state_model);
                PartAmountModel amountModel = state.getUniverse().getAmountModel();
                // && binds tighter than ||, so this reads as (model present and below the saved
                // multiplier) or (no model and saved multiplier above 1); e.g. saved 2.0 against
                // current 1.0 applies 2.0, while no model with a saved 1.0 applies nothing.
                if (amountModel != null && amountModel.getMultiplier() < stored_state_model.globalMultiplier
                        || amountModel == null && stored_state_model.globalMultiplier > 1d) {
                    state.getUniverse().applyAmountMultiplier(stored_state_model.globalMultiplier);
                }
            } catch (Exception ignored) {
                state = defaultState;
                failedToRestore();
            }
        } else {
            state = defaultState;
        }
        return state;
    }


    /**
     * Unlike restorePlayerState, failure returns null rather than the default, so callers must
     * null-check; the cast to T is unchecked.
     */
    public <T extends PlayerState> T cloudRestore(T defaultState, String state) {
        try {
            PlayerSaveModel stored_state_model = decryptSave(state);
            return (T) savingLogic.restoreFromSave(defaultState, stored_state_model);

        } catch (Exception ex) {
            Logger.d(ex.getMessage());
            return null;
        }
    }

    /**
     * Returns null both when decryption gives null and when parsing throws.
     */
    public SupportModel supportRestore(String state) {
        try {
            return decryptSupport(state);
        } catch (Exception ex) {
            Logger.d(ex.getMessage());
            return null;
        }
    }

    public void savePlayerActive(boolean active) {
        sharedPreferences.putBoolean("playerActive", active);
    }

    public boolean readPlayerActive() {
        return sharedPreferences.getBoolean("playerActive", false);
    }

    public void saveMusicMuted(boolean muted) {
        sharedPreferences.putBoolean("musicMuted", muted);
    }

    public boolean readMusicMuted() {
        return sharedPreferences.getBoolean("musicMuted", false);
    }

    public void saveDisplayType(int type) {
        sharedPreferences.putInt("displayType", type);
    }

    public int readDisplayType() {
        return sharedPreferences.getInt("displayType", 0);
    }

    public void savePlayerSeason(int seasonNumber) {
        sharedPreferences.putInt("season", seasonNumber);
    }

    public int readPlayerSeason() {
        return sharedPreferences.getInt("season", 0);
    }

    public void savePlayerStateInCloud(boolean saved) {
        sharedPreferences.putBoolean("cloud", saved);
    }

    public boolean readPlayerStateInCloud() {
        return sharedPreferences.getBoolean("cloud", false);
    }

    public void saveBlackHoleNotifier(boolean notifier) {
        sharedPreferences.putBoolean("blackHole", notifier);
    }

    /**
     * Defaults to true, unlike the other boolean settings, which default to false.
     */
    public boolean readBlackHoleNotifier() {
        return sharedPreferences.getBoolean("blackHole", true);
    }

    /**
     * The class returned here is the Gson target type for every decrypted save.
     */
    protected abstract <T extends Class> T getSaveModelType();

    protected abstract JsonDeserializer getPartDeserializer();

    private SupportModel decryptSupport(String contents) {
        String string = getEncryption().decryptOrNull(contents);
        if (string == null)
            return null;
        return new Gson().fromJson(string, SupportModel.class);
    }

    protected <T extends PlayerSaveModel> T decryptSave(String contents) {
        String string = getEncryption().decryptOrNull(contents);
        if (string == null)
            return null;
        return (T) new Gson().fromJson(string, getSaveModelType());
    }

    /**
     * Builds a new Encryption on each call from Setup's static key provider, which must be set
     * before any save or restore.
     */
    private Encryption getEncryption() {
        return Encryption.getDefault(
                Setup.encryptionKeysProvider.getKey(),
                Setup.encryptionKeysProvider.getSalt(),
                Setup.encryptionKeysProvider.getIv());
    }

    protected abstract int getCurrentSeason();

    /**
     * With no stored season, readPlayerSeason gives 0, so any current season above 0 counts as
     * outdated.
     */
    public boolean checkPlayerOutdatedSeason() {
        return getCurrentSeason() > readPlayerSeason();
    }

    protected abstract void failedToRestore();
}
