/*
 * Supplies the universe game's settings to the shared IdleStateProvider base: the Gson
 * deserializer for universe parts, the state and save model classes to read, and the season
 * number. failedToRestore tells the player with a one-button alert shown over whichever activity
 * activityProvider reports as current. The activity provider is kept only for that dialog;
 * preferences and saving logic go straight to the base class.
 */
package com.dorvira.idleworldbase.logic.providers;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.domain.saving.PlayerSaveModel;
import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider;
import com.dorvira.idlesystem.logic.common.ISavingLogic;
import com.dorvira.idlesystem.logic.common.ISharedPreferences;
import com.dorvira.idlesystem.logic.providers.IdleStateProvider;
import com.dorvira.idleworldbase.R;
import com.dorvira.idleworldbase.logic.utils.UniversePartDeserializer;
import com.google.gson.JsonDeserializer;
import com.orhanobut.logger.Logger;

public class UniverseStateProvider extends IdleStateProvider {
    /**
     * Public constant that getCurrentSeason returns, readable by other code without an instance.
     */
    public static final int currentSeason = 5;
    private ICurrentActivityProvider activityProvider;

    public UniverseStateProvider(ICurrentActivityProvider activityProvider, ISharedPreferences sharedPreferences, ISavingLogic savingLogic) {
        super(sharedPreferences, savingLogic);
        this.activityProvider = activityProvider;
    }

    @Override // com.dorvira.idlesystem.logic.providers.IdleStateProvider
    protected void failedToRestore() {
        Logger.d("Failed to restore universe");
        // The builder needs a live activity as its context, so this must run on the UI thread
        // while a current activity exists.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activityProvider.getCurrentActivity(), R.style.AlertDialogCustom);
        builder.setMessage(R.string.failed_restore_body).setTitle(R.string.failed_restore_title).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialog, int id) {
                // The single button only closes the dialog; nothing else happens after a failed
                // restore.
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override // com.dorvira.idlesystem.logic.providers.IdleStateProvider
    protected JsonDeserializer getPartDeserializer() {
        // Returns a new deserializer on each call; it maps every part element to UniversePart.
        return new UniversePartDeserializer();
    }

    @Override // com.dorvira.idlesystem.logic.providers.IdleStateProvider
    protected Class<PlayerState> getFallbackStateType() {
        // Both type hooks return the base PlayerState and PlayerSaveModel classes themselves.
        return PlayerState.class;
    }

    @Override // com.dorvira.idlesystem.logic.providers.IdleStateProvider
    protected Class<PlayerSaveModel> getSaveModelType() {
        return PlayerSaveModel.class;
    }

    @Override // com.dorvira.idlesystem.logic.providers.IdleStateProvider
    protected int getCurrentSeason() {
        return currentSeason;
    }
}
