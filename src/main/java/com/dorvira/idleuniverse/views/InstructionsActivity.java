/*
 * Shows the tutorial screen. onCreate injects dependencies, binds views, reads an optional
 * showWelcome extra and wires the buttons. It then either plays two chained, fading welcome texts
 * or goes straight to the first instruction panel. The next and final buttons advance the panels
 * from instructions1 to instructions2 to instructions3. Skip and finish both run a shared listener
 * that marks the player active and opens MainActivity. The sound service is bound in onStart and
 * unbound in onStop, and the mute button toggles music through SoundModule.
 */
package com.dorvira.idleuniverse.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.ui.modules.NetworkService;
import com.dorvira.idleuniverse.R;
import com.dorvira.idleuniverse.application.Injector;
import com.dorvira.idleuniverse.application.UniverseApp;
import com.dorvira.idleuniverse.views.modules.SoundModule;
import com.franmontiel.localechanger.LocaleChanger;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;

public class InstructionsActivity extends AppCompatActivity {

    /**
     * finalizeInstructions reads this to save the player-active flag.
     */
    @Inject
    IStateProvider stateProvider;

    /**
     * Serves both the mute button and the bind and unbind pair in onStart and onStop.
     */
    @Inject
    SoundModule soundModule;

    @Inject
    NetworkService networkService;

    /**
     * Shows the welcome text and then the universe-awaits text in turn, and is hidden once the
     * second one ends.
     */
    @BindView(R.id.welcome_text)
    TextView welcomeText;

    @BindView(R.id.skip_button)
    Button skipButton;

    /**
     * instructions1 is made visible only when the second welcome animation ends or when
     * showWelcome is false.
     */
    @BindView(R.id.instructions1)
    View instructions1;

    @BindView(R.id.instructions2)
    View instructions2;

    @BindView(R.id.instructions3)
    View instructions3;

    @BindView(R.id.next_instruction)
    Button nextInstruction;

    @BindView(R.id.final_instruction)
    Button finalInstruction;

    @BindView(R.id.finish_button)
    Button finishButton;

    @BindView(R.id.game_mute)
    ImageButton muteButton;

    /**
     * Created in onCreate and used in onStart; the lifecycle runs onCreate first, so it is set
     * before use.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Defaults to true, so the welcome animation plays when the intent has no extras or lacks the
     * showWelcome key.
     */
    private boolean showWelcome = true;

    /**
     * Shared by skip and finish. The active flag is saved before MainActivity starts.
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing MainActivity forward instead of creating
     * another. This activity finishes, so Back from the game does not return to it.
     */
    private View.OnClickListener finalizeInstructions = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            stateProvider.savePlayerActive(true);

            Intent i = new Intent(InstructionsActivity.this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(i);
            finish();
        }
    };

    /**
     * Moves from the first panel to the second and leaves instructions3 alone.
     */
    private View.OnClickListener nextInstructionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            instructions1.setVisibility(View.GONE);
            instructions2.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Moves from the second panel to the third; together with nextInstructionListener this gives
     * the panel order 1, 2, 3.
     */
    private View.OnClickListener finalInstructionsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            instructions2.setVisibility(View.GONE);
            instructions3.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);

        // Injection runs before any listener can fire or onStart can run, so stateProvider and
        // soundModule are set before they are used.
        Injector.get().inject(this);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; the view fields used below stay null until then.
        ButterKnife.bind(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, and in that case the default
        // of true is kept.
        if (extras != null) {
            showWelcome = extras.getBoolean("showWelcome", true);
        }

        skipButton.setOnClickListener(finalizeInstructions);
        nextInstruction.setOnClickListener(nextInstructionListener);
        finalInstruction.setOnClickListener(finalInstructionsListener);
        finishButton.setOnClickListener(finalizeInstructions);
        // The starting icon follows the static UniverseApp.musicMuted flag: the mute drawable when
        // it is true, the sound drawable otherwise.
        muteButton.setImageDrawable(getResources().getDrawable(UniverseApp.musicMuted ? R.drawable.mute : R.drawable.sound));
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundModule.toggleMusic(InstructionsActivity.this, muteButton);
            }
        });

        // With showWelcome false, the text is hidden at once and the first panel shown, which is
        // the same end state processUniverseAwaits reaches after both animations.
        if (showWelcome) {
            processWelcomeMessage();
        } else {
            welcomeText.setVisibility(View.GONE);
            instructions1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context through LocaleChanger before the activity uses it, so resource
        // lookups use the locale LocaleChanger configures.
        super.attachBaseContext(LocaleChanger.configureBaseContext(base));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding in onStart and unbinding in onStop keep the sound service attached only while
        // the activity is visible.
        soundModule.bindSoundService(this);
        // onStart runs on every return to the foreground, so this event is logged each time and
        // not only on first launch.
        mFirebaseAnalytics.logEvent("instructions_started", new Bundle());
    }

    @Override
    protected void onStop() {
        super.onStop();
        soundModule.unbindSoundService(this);
    }

    @SuppressWarnings("Duplicates")
    private void processWelcomeMessage() {
        welcomeText.setText(R.string.welcome);

        // Timing example: fadeIn runs from 0 to 1000 ms, and fadeOut starts at its 1500 ms offset
        // and ends at 2250 ms, so the text stays fully shown for 500 ms and the set ends at 2250
        // ms.
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(1000);

        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setStartOffset(1500);
        fadeOut.setDuration(750);

        // Passing false lets each child keep its own interpolator. fillAfter holds the final
        // transparent state, so the text does not flash back before the next step.
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeIn);
        animation.addAnimation(fadeOut);
        animation.setFillAfter(true);

        // The animation starts on a later frame, so the listener registered just below still
        // receives the end event.
        welcomeText.setAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The second message starts only after the first set ends, so the two texts never
                // overlap.
                processUniverseAwaits();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });
    }

    /**
     * Uses the same 2250 ms fade sequence as processWelcomeMessage, but its end hides welcomeText
     * and reveals instructions1.
     */
    private void processUniverseAwaits() {
        welcomeText.setText(R.string.universe_awaits);

        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(1000);

        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setStartOffset(1500);
        fadeOut.setDuration(750);

        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeIn);
        animation.addAnimation(fadeOut);
        animation.setFillAfter(true);

        welcomeText.setAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // This ends the intro: instructions1 appears about 4500 ms after the first
                // animation starts, when both animations run.
                welcomeText.setVisibility(View.GONE);
                instructions1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });
    }
}
