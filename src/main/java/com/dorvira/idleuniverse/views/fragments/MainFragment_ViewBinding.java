/*
 * Wires MainFragment's nine view fields to the views with matching ids under the source view
 * passed in, and releases them on unbind. Unlike the activity binding, there is only a
 * two-argument constructor, so the caller must supply the fragment's inflated root view. unbind
 * may run once: it drops the target reference first, then nulls each field, and a repeat call
 * throws.
 */
package com.dorvira.idleuniverse.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ceryle.fitgridview.FitGridView;

import com.dorvira.idleuniverse.R;

import in.goodiebag.carouselpicker.CarouselPicker;

public class MainFragment_ViewBinding implements Unbinder {
    private MainFragment target;

    @UiThread
    public MainFragment_ViewBinding(MainFragment target, View source) {
        this.target = target;
        target.summaryButton = Utils.findRequiredViewAsType(source, R.id.summary_button, "field 'summaryButton'", ImageButton.class);
        target.buildButton = Utils.findRequiredViewAsType(source, R.id.build_button, "field 'buildButton'", ImageButton.class);
        target.blackHoleMultiplier = Utils.findRequiredViewAsType(source, R.id.black_hole_multiplier, "field 'blackHoleMultiplier'", TextView.class);
        // Untyped lookups return a plain View; only the view's existence is checked, not its
        // class.
        target.blackHoleLayout = Utils.findRequiredView(source, R.id.black_hole_layout, "field 'blackHoleLayout'");
        // The field multiplierBonus is bound to the dark_matter_bonus id, so the field name and
        // the layout id differ here.
        target.multiplierBonus = Utils.findRequiredView(source, R.id.dark_matter_bonus, "field 'multiplierBonus'");
        // Typed lookups cast to FitGridView and CarouselPicker; a layout that uses another widget
        // class for these ids fails when binding, not later.
        target.elementalGrid = Utils.findRequiredViewAsType(source, R.id.elementalGrid, "field 'elementalGrid'", FitGridView.class);
        target.navigationUpButton = Utils.findRequiredViewAsType(source, R.id.navigation_up_button, "field 'navigationUpButton'", ImageButton.class);
        target.configurationPicker = Utils.findRequiredViewAsType(source, R.id.configuration_picker, "field 'configurationPicker'", CarouselPicker.class);
        target.animationHolder = Utils.findRequiredViewAsType(source, R.id.animation_holder, "field 'animationHolder'", FrameLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        MainFragment target = this.target;
        // A null target means unbind has already run, so the fields are not cleared a second time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.summaryButton = null;
        target.buildButton = null;
        target.blackHoleMultiplier = null;
        target.blackHoleLayout = null;
        target.multiplierBonus = null;
        target.elementalGrid = null;
        target.navigationUpButton = null;
        target.configurationPicker = null;
        target.animationHolder = null;
    }
}
