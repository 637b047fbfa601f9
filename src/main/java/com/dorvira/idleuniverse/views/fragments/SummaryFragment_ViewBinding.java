/*
 * Binds SummaryFragment's six view fields to the views found by id under a source view, and clears
 * them again on unbind. Every lookup is required, so if the layout lacks one of the ids, or holds
 * a view of another type there, the constructor throws, and the quoted field name appears in that
 * error.
 */
package com.dorvira.idleuniverse.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvira.idleuniverse.R;
import com.dorvira.idleuniverse.ui.controls.GeneratedUniverseView;

public class SummaryFragment_ViewBinding implements Unbinder {
  private SummaryFragment target;

  @UiThread
  public SummaryFragment_ViewBinding(SummaryFragment target, View source) {
    // Kept so that unbind knows which fragment to clear; it becomes null once the bindings are
    // released.
    this.target = target;

    target.speedUpButton = Utils.findRequiredViewAsType(source, R.id.speedup_button, "field 'speedUpButton'", ImageButton.class);
    target.leaderboardButton = Utils.findRequiredViewAsType(source, R.id.leaderboard_button, "field 'leaderboardButton'", ImageButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.resourcesGrid = Utils.findRequiredViewAsType(source, R.id.resources_grid, "field 'resourcesGrid'", GridView.class);
    target.generatedUniverseView = Utils.findRequiredViewAsType(source, R.id.universe_poor_visualisation, "field 'generatedUniverseView'", GeneratedUniverseView.class);
    target.playerMassScore = Utils.findRequiredViewAsType(source, R.id.player_mass_score, "field 'playerMassScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind fails the check above.
    this.target = null;

    // Dropping the view references lets the old views be collected once the fragment's layout is
    // discarded.
    target.speedUpButton = null;
    target.leaderboardButton = null;
    target.progressBar = null;
    target.resourcesGrid = null;
    target.generatedUniverseView = null;
    target.playerMassScore = null;
  }
}
