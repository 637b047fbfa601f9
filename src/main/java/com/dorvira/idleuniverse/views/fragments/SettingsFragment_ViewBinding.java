/*
 * Connects SettingsFragment's view fields to views inside an inflated layout and later releases
 * them. The constructor looks up each id under source and, where the field has a narrower type,
 * casts to it; a missing view or a wrong type fails at once, with the field name in the message.
 * unbind nulls every field the constructor set, and can run only once per binding.
 */
package com.dorvira.idleuniverse.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvira.idlesystem.ui.controls.AmountView;
import com.dorvira.idleuniverse.R;
import com.tmall.ultraviewpager.UltraViewPager;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private SettingsFragment target;

  /**
   * Every lookup is required, so the layout must hold all twenty-five ids with matching view
   * types, or construction stops at the first one that fails.
   */
  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    target.instructionsButton = Utils.findRequiredViewAsType(source, R.id.instructions_button, "field 'instructionsButton'", Button.class);
    target.musicSwitch = Utils.findRequiredViewAsType(source, R.id.music_switch, "field 'musicSwitch'", Switch.class);
    target.longNumbers = Utils.findRequiredViewAsType(source, R.id.long_numbers, "field 'longNumbers'", RadioButton.class);
    target.scientificNumbers = Utils.findRequiredViewAsType(source, R.id.scientific_numbers, "field 'scientificNumbers'", RadioButton.class);
    target.smallPreview = Utils.findRequiredViewAsType(source, R.id.small_preview, "field 'smallPreview'", AmountView.class);
    target.bigPreview = Utils.findRequiredViewAsType(source, R.id.big_preview, "field 'bigPreview'", AmountView.class);
    target.localeSpinner = Utils.findRequiredViewAsType(source, R.id.localeSpinner, "field 'localeSpinner'", Spinner.class);
    target.supportInput = Utils.findRequiredViewAsType(source, R.id.support_code_input, "field 'supportInput'", EditText.class);
    target.supportSubmit = Utils.findRequiredViewAsType(source, R.id.support_code_submit, "field 'supportSubmit'", Button.class);
    target.syncSwitch = Utils.findRequiredViewAsType(source, R.id.sync_switch, "field 'syncSwitch'", Switch.class);
    // syncOptions and syncSwitchTab are plain View fields, so they are looked up without a cast
    // and any view type is accepted.
    target.syncOptions = Utils.findRequiredView(source, R.id.sync_options, "field 'syncOptions'");
    target.cloudSavesButton = Utils.findRequiredViewAsType(source, R.id.cloud_saves_button, "field 'cloudSavesButton'", Button.class);
    target.syncSwitchTab = Utils.findRequiredView(source, R.id.sync_switch_tab, "field 'syncSwitchTab'");
    target.facebookUrl = Utils.findRequiredViewAsType(source, R.id.facebook_url, "field 'facebookUrl'", ImageView.class);
    target.inmobileUrl = Utils.findRequiredViewAsType(source, R.id.inmobile_url, "field 'inmobileUrl'", ImageView.class);
    target.instagramUrl = Utils.findRequiredViewAsType(source, R.id.instagram_url, "field 'instagramUrl'", ImageView.class);
    target.moreGames = Utils.findRequiredViewAsType(source, R.id.more_games, "field 'moreGames'", UltraViewPager.class);
    target.cheats = Utils.findRequiredViewAsType(source, R.id.cheats, "field 'cheats'", LinearLayout.class);
    target.add1h = Utils.findRequiredViewAsType(source, R.id.add1h, "field 'add1h'", Button.class);
    target.add8h = Utils.findRequiredViewAsType(source, R.id.add8h, "field 'add8h'", Button.class);
    target.add24h = Utils.findRequiredViewAsType(source, R.id.add24h, "field 'add24h'", Button.class);
    target.unlockHalf = Utils.findRequiredViewAsType(source, R.id.unlockHalf, "field 'unlockHalf'", Button.class);
    target.unlockAll = Utils.findRequiredViewAsType(source, R.id.unlockAll, "field 'unlockAll'", Button.class);
    target.icons8Credit = Utils.findRequiredViewAsType(source, R.id.icons8_credit, "field 'icons8Credit'", TextView.class);
    target.unsplashCredit = Utils.findRequiredViewAsType(source, R.id.unsplash_credit, "field 'unsplashCredit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.instructionsButton = null;
    target.musicSwitch = null;
    target.longNumbers = null;
    target.scientificNumbers = null;
    target.smallPreview = null;
    target.bigPreview = null;
    target.localeSpinner = null;
    target.supportInput = null;
    target.supportSubmit = null;
    target.syncSwitch = null;
    target.syncOptions = null;
    target.cloudSavesButton = null;
    target.syncSwitchTab = null;
    target.facebookUrl = null;
    target.inmobileUrl = null;
    target.instagramUrl = null;
    target.moreGames = null;
    target.cheats = null;
    target.add1h = null;
    target.add8h = null;
    target.add24h = null;
    target.unlockHalf = null;
    target.unlockAll = null;
    target.icons8Credit = null;
    target.unsplashCredit = null;
  }
}
