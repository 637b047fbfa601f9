/*
 * Looks up InstructionsActivity's nine view fields by id and assigns them, then clears them again
 * in unbind. The one-argument constructor searches the window's decor view, and the two-argument
 * form accepts any root view. Each lookup is required, so a missing id or a view of the wrong
 * class makes construction fail instead of leaving a field null.
 */
package com.dorvira.idleuniverse.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvira.idleuniverse.R;

public class InstructionsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private InstructionsActivity target;

  @UiThread
  public InstructionsActivity_ViewBinding(InstructionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstructionsActivity_ViewBinding(InstructionsActivity target, View source) {
    this.target = target;

    target.welcomeText = Utils.findRequiredViewAsType(source, R.id.welcome_text, "field 'welcomeText'", TextView.class);
    target.skipButton = Utils.findRequiredViewAsType(source, R.id.skip_button, "field 'skipButton'", Button.class);
    // The three instruction panels are bound as plain View, so any view type in the layout is
    // accepted for them.
    target.instructions1 = Utils.findRequiredView(source, R.id.instructions1, "field 'instructions1'");
    target.instructions2 = Utils.findRequiredView(source, R.id.instructions2, "field 'instructions2'");
    target.instructions3 = Utils.findRequiredView(source, R.id.instructions3, "field 'instructions3'");
    target.nextInstruction = Utils.findRequiredViewAsType(source, R.id.next_instruction, "field 'nextInstruction'", Button.class);
    target.finalInstruction = Utils.findRequiredViewAsType(source, R.id.final_instruction, "field 'finalInstruction'", Button.class);
    target.finishButton = Utils.findRequiredViewAsType(source, R.id.finish_button, "field 'finishButton'", Button.class);
    target.muteButton = Utils.findRequiredViewAsType(source, R.id.game_mute, "field 'muteButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstructionsActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first one already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomeText = null;
    target.skipButton = null;
    target.instructions1 = null;
    target.instructions2 = null;
    target.instructions3 = null;
    target.nextInstruction = null;
    target.finalInstruction = null;
    target.finishButton = null;
    target.muteButton = null;
  }
}
