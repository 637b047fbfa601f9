/*
 * Fills in the universe-specific hooks of the shared state-restore logic. It supplies the Gson
 * deserializer for parts, the save model class, and the current season number. When restoring
 * fails, it shows an alert on the current activity.
 */
package com.dorvira.idleuniverse.logic.providers;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.dorvira.idlesystem.domain.saving.PlayerSaveModel;
import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider;
import com.dorvira.idlesystem.logic.common.ISavingLogic;
import com.dorvira.idlesystem.logic.common.ISharedPreferences;
import com.dorvira.idlesystem.logic.providers.IdleStateProvider;
import com.dorvira.idleuniverse.R;
import com.dorvira.idleuniverse.logic.utils.UniversePartDeserializer;
import com.google.gson.JsonDeserializer;
import com.orhanobut.logger.Logger;

public class UniverseStateProvider extends IdleStateProvider {

    /**
     * The value getCurrentSeason hands to the base class; being public and static, it can also be
     * read without an instance.
     */
    public static final int currentSeason = 5;
    private ICurrentActivityProvider activityProvider;

    public UniverseStateProvider(ICurrentActivityProvider activityProvider,
                                 ISharedPreferences sharedPreferences,
                                 ISavingLogic savingLogic) {
        super(sharedPreferences, savingLogic);
        this.activityProvider = activityProvider;
    }

    @Override
    protected void failedToRestore() {
        Logger.d("Failed to restore universe");

        // The dialog is attached to whatever activity the provider reports as current at failure
        // time and uses the app's custom alert style.
        AlertDialog.Builder builder = new AlertDialog.Builder(activityProvider.getCurrentActivity(),
                R.style.AlertDialogCustom);
        builder.setMessage(R.string.failed_restore_body)
                .setTitle(R.string.failed_restore_title)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();

        dialog.show();
    }

    @Override
    protected JsonDeserializer getPartDeserializer() {
        // Returns a new deserializer on each call rather than sharing one.
        return new UniversePartDeserializer();
    }

    @Override
    protected Class<PlayerSaveModel> getSaveModelType() {
        return PlayerSaveModel.class;
    }

    @Override
    protected int getCurrentSeason() {
        return currentSeason;
    }
}
