/*
 * Binds MainActivity's six view fields to the views with matching ids under a root view, and
 * clears them again on unbind. Either constructor fills every field at once. unbind nulls the
 * stored target and then each field, so the activity must not touch these views after unbinding.
 */
package com.dorvira.idleuniverse.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvira.idleuniverse.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        // Each lookup is required: Butterknife's Utils throws if the id is absent or the view is
        // not an ImageButton, and the quoted text names the field in that error.
        target.settingsButton = Utils.findRequiredViewAsType(source, R.id.settings_button, "field 'settingsButton'", ImageButton.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageButton.class);
        target.settingsPanel = Utils.findRequiredView(source, R.id.settings_panel, "field 'settingsPanel'");
        target.muteButton = Utils.findRequiredViewAsType(source, R.id.mute_button, "field 'muteButton'", ImageButton.class);
        target.syncProgress = Utils.findRequiredView(source, R.id.sync_progress, "field 'syncProgress'");
        target.gameView = Utils.findRequiredView(source, R.id.game_view, "field 'gameView'");
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first is what lets the null check above reject a second unbind.
        this.target = null;
        target.settingsButton = null;
        target.backButton = null;
        target.settingsPanel = null;
        target.muteButton = null;
        target.syncProgress = null;
        target.gameView = null;
    }
}
