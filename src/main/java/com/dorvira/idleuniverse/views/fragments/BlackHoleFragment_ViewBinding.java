/*
 * Binds BlackHoleFragment's four widgets by view ID from a root view and nulls them again on
 * unbind. It is the ButterKnife counterpart of the @BindView fields.
 */
package com.dorvira.idleuniverse.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvira.idleuniverse.R;

public class BlackHoleFragment_ViewBinding implements Unbinder {
  private BlackHoleFragment target;

  @UiThread
  public BlackHoleFragment_ViewBinding(BlackHoleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has another type. The quoted
    // field name is used in that error message.
    target.collapseButton = Utils.findRequiredViewAsType(source, R.id.collapse_button, "field 'collapseButton'", Button.class);
    target.currentMultiplier = Utils.findRequiredViewAsType(source, R.id.current_multiplier, "field 'currentMultiplier'", TextView.class);
    target.newMultiplier = Utils.findRequiredViewAsType(source, R.id.new_multiplier, "field 'newMultiplier'", TextView.class);
    target.blackHoleGlow = Utils.findRequiredViewAsType(source, R.id.black_hole_image, "field 'blackHoleGlow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackHoleFragment target = this.target;
    // Clearing target before the fields means a second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapseButton = null;
    target.currentMultiplier = null;
    target.newMultiplier = null;
    target.blackHoleGlow = null;
  }
}
