/*
 * Shows the summary screen: a resource grid, the player's universe mass, a universe visualisation,
 * a rewarded-ad time-warp button and a leaderboard button. onCreateView injects the expansion
 * logic, ad service and player logic, then populateFragment inflates the layout into a FrameLayout
 * root and binds the views. The same inflation runs again after each configuration change. While
 * the fragment is resumed it listens to the expansion logic for elapsed time and universe changes;
 * those callbacks and the ad callbacks post shared Runnable fields to the UI thread to refresh the
 * grid cells and the speed-up button. Closing the rewarded ad applies a time warp.
 */
package com.dorvira.idleuniverse.views.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvira.idlesystem.domain.Constants;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.ITimeListener;
import com.dorvira.idlesystem.logic.common.IUniverseChangeListener;
import com.dorvira.idlesystem.service.AdService;
import com.dorvira.idlesystem.service.common.IAdListener;
import com.dorvira.idleuniverse.R;
import com.dorvira.idleuniverse.application.Injector;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;
import com.dorvira.idleuniverse.ui.adapters.ResourcesAdapter;
import com.dorvira.idleuniverse.ui.controls.GeneratedUniverseView;
import com.dorvira.idleuniverse.ui.controls.ResourceView;
import com.dorvira.idleuniverse.views.fragments.common.IConfigurationProvider;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import javax.inject.Inject;

public class SummaryFragment extends BaseFragment implements ITimeListener, IUniverseChangeListener, IAdListener {

    @BindView(R.id.speedup_button)
    ImageButton speedUpButton;
    @BindView(R.id.leaderboard_button)
    ImageButton leaderboardButton;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.resources_grid)
    GridView resourcesGrid;
    @BindView(R.id.universe_poor_visualisation)
    GeneratedUniverseView generatedUniverseView;
    @BindView(R.id.player_mass_score)
    TextView playerMassScore;

    @Inject
    UniverseExpansionLogic universeLogic;
    @Inject
    AdService adService;
    @Inject
    IPlayerLogic playerLogic;

    /**
     * Replaced by setupResourcesAdapter whenever a player exists and null until then, which is why
     * changedRunnable checks it.
     */
    private ResourcesAdapter adapter;

    /**
     * Shows the time-warp ad only if it exists and is loaded; otherwise a dialog says the ad is
     * unavailable, and its OK button only dismisses it.
     */
    private View.OnClickListener speedUpButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RewardedVideoAd ad = adService.getTimeWarpRewarded();

            if (ad != null && ad.isLoaded()) {
                ad.show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
                builder.setMessage(R.string.ad_unavailable_body)
                        .setTitle(R.string.ad_unavailable_title)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        }
    };

    private View.OnClickListener leaderboardButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getNavigator().open(LeaderboardFragment.class);
        }
    };

    /**
     * Refreshes the shown amount of each visible grid cell; every child of the grid must be a
     * ResourceView or the cast throws.
     */
    private Runnable timeElapsedRunnable = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < resourcesGrid.getChildCount(); i++) {
                View child = resourcesGrid.getChildAt(i);
                ResourceView resourceView = (ResourceView) child;
                resourceView.updateAmount();
            }
        }
    };

    /**
     * After a warp, refreshes the income of each visible cell.
     */
    private Runnable adClosedRunnable = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < resourcesGrid.getChildCount(); i++) {
                View child = resourcesGrid.getChildAt(i);
                ResourceView resourceView = (ResourceView) child;
                resourceView.updateIncome();
            }
        }
    };

    /**
     * Redraws the grid from the adapter after a universe change, and does nothing when no player
     * existed to build an adapter.
     */
    private Runnable changedRunnable = new Runnable() {
        @Override
        public void run() {
            if (adapter != null){
                adapter.notifyDataSetChanged();
            }
        }
    };

    private Runnable warpButtonUpdate = new Runnable() {
        @Override
        public void run() {
            enableSpeedButton();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A plain FrameLayout stays as the fragment's root, so onConfigurationChanged can swap the
        // inflated content inside it while the fragment keeps the same view.
        ViewGroup view = new FrameLayout(getActivity());
        // Injection must come before populateFragment, which reads adService and playerLogic. The
        // host activity must implement IConfigurationProvider or the cast throws.
        Injector.get().inject(this);
        populateFragment(inflater, view, ((IConfigurationProvider)getActivity()).getOrientation());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the button state as soon as the fragment starts, before any ad or time callback
        // arrives.
        enableSpeedButton();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        FragmentActivity activity = getActivity();
        // With no activity attached there is no inflater or view to rebuild.
        if (activity == null){
            return;
        }

        populateFragment(LayoutInflater.from(activity),
                (ViewGroup) getView(),
                newConfig.orientation);

        // The re-inflated grid is a new view with no adapter, so a fresh adapter is attached.
        setupResourcesAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();

        // These registrations are undone in onPause, so grid updates only arrive while the
        // fragment is resumed.
        universeLogic.addUniverseChangeListener(this);
        universeLogic.addTimeListener(this);
        generatedUniverseView.onResume();

        setupResourcesAdapter();

        // Starts loading the ad if one exists but is not loaded; adLoaded later re-checks the
        // button.
        RewardedVideoAd ad = adService.getTimeWarpRewarded();

        if (ad != null && !ad.isLoaded()){
            adService.loadTimeWarpRewardedAd();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        universeLogic.removeUniverseChangeListener(this);
        universeLogic.removeTimeListener(this);
        generatedUniverseView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addTimeWarpListener in populateFragment, so ad callbacks continue through
        // onPause and stop only here.
        adService.removeTimeWarpListener(this);
    }

    @Override
    public void timeElapsed() {
        // Callbacks are handed to the UI thread with runOnUiThread before touching views; with no
        // activity attached the tick is dropped.
        Activity activity = getActivity();

        if (activity != null) {
            activity.runOnUiThread(timeElapsedRunnable);
            activity.runOnUiThread(warpButtonUpdate);
        }
    }

    @Override
    public void adLoaded() {
        Activity activity = getActivity();

        if (activity != null){
            activity.runOnUiThread(warpButtonUpdate);
        }
    }

    @Override
    public void adClosed() {
        // Applies the reward first, with the warp length taken from the shared Constants instance;
        // the UI is refreshed only if the fragment is still attached.
        universeLogic.timeWarp(Constants.INSTANCE.getWarpTime(), true);
        Activity activity = getActivity();

        if (activity != null) {
            activity.runOnUiThread(warpButtonUpdate);
            activity.runOnUiThread(adClosedRunnable);
        }
    }

    @Override
    public void universeChanged() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(warpButtonUpdate);
            activity.runOnUiThread(changedRunnable);
        }
    }

    private void populateFragment(LayoutInflater inflater, ViewGroup container, int orientation) {
        // Clears the previous content so that re-inflating after a configuration change does not
        // stack two layouts.
        container.removeAllViewsInLayout();

        // With container as root, inflate attaches the layout and returns the container, so
        // ButterKnife rebinds every field to the new views.
        View view = inflater.inflate(R.layout.fragment_summary, container);
        ButterKnife.bind(this, view);

        speedUpButton.setOnClickListener(speedUpButtonListener);
        leaderboardButton.setOnClickListener(leaderboardButtonListener);

        adService.addTimeWarpListener(this);

        PlayerState player = playerLogic.getPlayer();
        // The mass label is set only when a player exists; otherwise it keeps the text from the
        // layout.
        if (player != null){
            long mass = player.getPlayerUniverseMass();
            String massText = Long.toString(mass);
            playerMassScore.setText(massText);
        }
    }

    /**
     * Enables speed-up only when a player exists, its universe has warp enabled and the ad is
     * loaded. For example, warp enabled with the ad still loading leaves it disabled until
     * adLoaded runs this again.
     */
    private void enableSpeedButton(){
        PlayerState state = playerLogic.getPlayer();

        if (state != null) {
            RewardedVideoAd ad = adService.getTimeWarpRewarded();
            boolean allowWarp = playerLogic.getPlayer().getUniverse().getWarpEnabled();
            speedUpButton.setEnabled(allowWarp && ad != null && ad.isLoaded());
        }
        else{
            speedUpButton.setEnabled(false);
        }
    }

    /**
     * Builds a new adapter on each call; with no player the grid keeps its current adapter, or
     * none.
     */
    private void setupResourcesAdapter(){
        PlayerState player = playerLogic.getPlayer();

        if (player != null) {
            adapter = new ResourcesAdapter(getContext());
            resourcesGrid.setAdapter(adapter);
        }
    }

}
