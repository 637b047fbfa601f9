/*
 * Reaches the summary, leaderboard, settings and black hole screens from a quiet returning
 * player's main screen and checks the player state and games services behind them. Each test
 * adjusts stored state if needed, calls start, buys parts for free and clicks through. restart
 * closes the activity, rewrites what this device has saved and starts again. The cloud save test
 * uses it to act as a second device and then as one with a higher local score.
 */
package com.dorvira.idleuniverse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.logic.utils.TextUtils;
import com.dorvira.idlesystem.setup.Setup;
import com.dorvira.idleuniverse.logic.providers.LeaderboardProvider;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Summary, time warp, leaderboards and cloud save, from the main screen as a player reaches them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ServicesTest extends QuietReturningPlayerTest {

    @Test
    public void summaryListsTheCollectedResources() {
        start();
        // Strings and amino acids are bought so the summary has resources to list.
        buy("string", 3);
        buy("amino_acid", 2);
        click(R.id.summary_button);

        GridView grid = main.findViewById(R.id.resources_grid);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.resource_title)).getText().toString());
        }
        // The grid lists energy, then life, by display name; the mass score reads 9 for these five
        // parts.
        assertEquals(Arrays.asList(TextUtils.namify("energy"), TextUtils.namify("life")), titles);
        assertEquals("9", ((TextView) main.findViewById(R.id.player_mass_score)).getText().toString());
    }

    @Test
    public void timeWarpThroughTheRewardedVideoMultipliesIncomeAndShowsItsTimer() {
        start();
        buy("string", 3);
        // The expected income is twice the energy income before the warp.
        Amount doubled = new Amount(player().getIncome("energy")).plus(player().getIncome("energy"));
        click(R.id.summary_button);
        View speedUp = main.findViewById(R.id.speedup_button);
        assertTrue(speedUp.isEnabled());

        click(R.id.speedup_button);
        assertEquals(doubled.toString(), player().getIncome("energy").toString());
        assertEquals("x2", text(R.id.warp_multiplier));
        // The timer reads 0:30:00, or a few seconds under it when the clock ticks before it is
        // read.
        assertTrue(text(R.id.remaining_global_warp), text(R.id.remaining_global_warp).matches("0:(30:00|29:5\\d)"));
        // The rewarded video still reports loaded after the warp.
        assertTrue(main.getAdService().getTimeWarpRewarded().isLoaded());
    }

    @Test
    public void withNoVideoLoadedTheWarpButtonIsOffAndATapExplainsWhy() {
        start();
        click(R.id.summary_button);
        // Destroying the video and telling the listeners makes the summary redraw with no video
        // available.
        main.getAdService().getTimeWarpRewarded().destroy(main);
        main.getUniverseLogic().informChangeListeners();
        AppHost.idle(100);
        assertFalse(main.findViewById(R.id.speedup_button).isEnabled());

        click(R.id.speedup_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.ad_unavailable_body),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The tap only explains; the universe stays unwarped.
        assertFalse(player().getUniverse().getWarped());
    }

    @Test
    public void leaderboardTapWhenSignedOutSignsInAndOpensThatBoard() {
        start();
        click(R.id.summary_button);
        click(R.id.leaderboard_button);
        // Opening the leaderboard screen alone does not sign in.
        assertNull(GoogleSignIn.getLastSignedInAccount(main));

        click(R.id.global_best_multiplier);
        // Tapping a board signs in first, then starts the games leaderboard screen for the
        // multiplier key LeaderboardProvider gives.
        assertNotNull(GoogleSignIn.getLastSignedInAccount(main));
        ShadowActivity.IntentForResult board = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(new LeaderboardProvider(state()).getLeaderboardMultiplierKey(),
                board.intent.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
    }

    @Test
    public void cloudSaveThenCloudLoadRoundTripsThePlayerAndKeepsTheHigherScore() {
        // Cloud saving is on before start, so the collapse's save also goes to the cloud.
        state().savePlayerStateInCloud(true);
        start();
        buy("string", 4);
        click(R.id.black_hole_button);
        click(R.id.collapse_button);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        AppHost.idle(100);
        // The score and multiplier after the collapse are what the cloud now holds.
        long cloudScore = player().getScore();
        double cloudMultiplier = player().getGlobalUniverseMultiplier();
        assertTrue(cloudScore > 0);

        // another device: nothing saved locally, cloud saving on
        restart(() -> {
            // Clearing and saving leaves an empty local player, so the next start can get the
            // collapsed score only from the cloud.
            Setup.dependencyComponent.getPlayerLogic().clearPlayerState();
            Setup.dependencyComponent.getPlayerLogic().savePlayer();
        });
        assertEquals(cloudScore, player().getScore());
        assertEquals(cloudMultiplier, player().getGlobalUniverseMultiplier(), 0);

        // a local score above the cloud's stays
        restart(() -> {
            // A saved score 10 above the cloud's; after the restart the higher local one is kept.
            player().setSavedScore(cloudScore + 10);
            Setup.dependencyComponent.getPlayerLogic().savePlayer();
        });
        assertEquals(cloudScore + 10, player().getScore());
    }

    @Test
    public void anEmptyCloudSavePickedFromTheSavedGamesLeavesTheLocalPlayerAsItIs() {
        state().savePlayerStateInCloud(true);
        start();
        buy("string", 2);
        PlayerState local = player();
        Object universe = local.getUniverse();
        long score = local.getScore();
        click(R.id.settings_button);
        click(R.id.cloud_saves_button);
        ShadowActivity.IntentForResult savedGames = shadowOf(main).getNextStartedActivityForResult();
        // The cloud saves button opens the saved games picker.
        assertEquals("com.google.android.gms.games.SHOW_SELECT_SNAPSHOT", savedGames.intent.getAction());

        // The picked snapshot was never written, so loading it finds nothing; the player, its
        // universe and its score stay the same instances and values.
        shadowOf(main).receiveResult(savedGames.intent, Activity.RESULT_OK, new Intent().putExtra(
                "com.google.android.gms.games.SNAPSHOT_METADATA", new SnapshotMetadata("never-written", null, 0)));
        AppHost.idle(100);
        assertSame(local, player());
        assertSame(universe, local.getUniverse());
        assertEquals(score, local.getScore());
    }

    /** Closes the game, changes what is stored on this device, and starts it again. */
    private void restart(Runnable onDevice) {
        // Destroys the old activity before onDevice changes storage; start then builds a new one
        // that reads the changed state.
        controller.pause().stop().destroy();
        onDevice.run();
        start();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
