/*
 * Shows the universe's current multiplier beside the one a collapse would give, spins a glow image
 * while started, and opens a collapse dialog from its button. Views are bound and fields injected
 * in onCreateView. The animation lives from onStart to onStop. Universe-change callbacks are
 * received only between onResume and onPause, so onResume refreshes once to show changes made
 * while paused. Each refresh rewrites both texts and caches newMultiplierValue for the dialog.
 */
package com.dorvira.idleuniverse.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.domain.core.parts.PartAmountModel;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IUniverseChangeListener;
import com.dorvira.idlesystem.service.common.IGoogleService;
import com.dorvira.idleuniverse.R;
import com.dorvira.idleuniverse.application.Injector;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;
import com.dorvira.idleuniverse.views.dialogs.CollapseUniverseDialog;

import javax.inject.Inject;

public class BlackHoleFragment extends BaseFragment implements View.OnClickListener, IUniverseChangeListener {

    @Inject
    UniverseExpansionLogic universeLogic;

    @Inject
    IPlayerLogic playerLogic;

    @Inject
    IGoogleService googleService;

    @BindView(R.id.collapse_button)
    Button collapseButton;

    @BindView(R.id.current_multiplier)
    TextView currentMultiplier;

    @BindView(R.id.new_multiplier)
    TextView newMultiplier;

    @BindView(R.id.black_hole_image)
    ImageView blackHoleGlow;

    private RotateAnimation rotateAnimation;

    /**
     * A single instance is kept, so each change notification posts the same Runnable instead of
     * allocating one.
     */
    private Runnable updateMultipliersRunnable = new Runnable() {
        @Override
        public void run() {
            UpdateMultipliers();
        }
    };

    /**
     * Holds the figure last written to newMultiplier, so the dialog receives what the player saw.
     */
    private double newMultiplierValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_black_hole, container, false);
        ButterKnife.bind(this, rootView);
        // Injection must finish before onResume, which uses universeLogic and playerLogic.
        Injector.get().inject(this);

        collapseButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Makes one counter-clockwise turn about the image centre every 50 seconds, repeated
        // forever at constant speed.
        rotateAnimation = new RotateAnimation(0f, -360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setDuration(50000);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        blackHoleGlow.startAnimation(rotateAnimation);
    }

    @Override
    public void onResume() {
        super.onResume();

        UpdateMultipliers();

        universeLogic.addUniverseChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        universeLogic.removeUniverseChangeListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        blackHoleGlow.clearAnimation();
        rotateAnimation.cancel();
        // onStart builds a fresh animation each time, so dropping this one is safe.
        rotateAnimation = null;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.collapse_button) {
            Bundle args = new Bundle();
            args.putDouble("multiplier", newMultiplierValue);

            CollapseUniverseDialog dialog = new CollapseUniverseDialog();
            dialog.setArguments(args);
            dialog.show(getFragmentManager(), "CollapseUniverseDialog");
        }
    }

    @Override
    public void universeChanged() {
        Activity activity = getActivity();

        // Text views may only change on the UI thread, so the refresh is posted there. When the
        // fragment is detached, the update is skipped.
        if (activity != null)
            activity.runOnUiThread(updateMultipliersRunnable);
    }

    private void UpdateMultipliers() {
        PlayerState player = playerLogic.getPlayer();

        // With no player loaded, both texts and newMultiplierValue keep their earlier values.
        if (player != null) {
            PartAmountModel universeAmount = player.getUniverse().getAmountModel();
            // A universe with no amount model counts as multiplier 1. "%.2f" rounds to two
            // decimals using the default locale, so 1.456 is shown as 1.46.
            double currentMultiplierValue = universeAmount != null ? universeAmount.getMultiplier() : 1d;
            currentMultiplier.setText(String.format("%.2f", currentMultiplierValue));

            newMultiplierValue = universeLogic.calculateNewUniverseMultiplier();
            newMultiplier.setText(String.format("%.2f", newMultiplierValue));
        }
    }
}
