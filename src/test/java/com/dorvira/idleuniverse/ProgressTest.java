/*
 * Drives MainActivity under Robolectric the way a player does, with the player state as the source
 * of every precondition. Each test first sets part counts and amounts directly on the player from
 * the dependency component. It then opens a tab by clicking its button and waits for that tab's
 * background load to show its content. Finally it taps rows or buttons and checks both the views
 * and the player state. start builds one activity and stop signs out and destroys it, so each test
 * starts on a fresh screen with no sign-in left over. The private helpers share that single
 * activity field and pump the looper after their clicks, because list loads and fragment swaps
 * only land once the main thread idles.
 */
package com.dorvira.idleuniverse;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.construction.ConstructionSchema;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.domain.core.parts.WarpModel;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers;
import com.dorvira.idlesystem.setup.Setup;
import com.dorvira.idleuniverse.ui.controls.RequirementView;
import com.dorvira.idleuniverse.views.MainActivity;
import com.dorvira.idleuniverse.views.fragments.BlackHoleFragment;
import com.dorvira.idleuniverse.views.fragments.MainFragment;
import com.dorvira.idleuniverse.views.fragments.ScientistFragment;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.LeaderboardsClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Constructions, bonuses, scientists and the black hole, through MainActivity's tabs on the game data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ProgressTest {

    /**
     * Built in start and driven to destroy in stop, so each test owns exactly one activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        AppHost.prepare();
        // Frames wait for the clock: else the black hole's endless spin keeps every idle() running.
        ShadowChoreographer.setPaused(true);
        // Set before the activity is built, so the first screen already sees an active player.
        Setup.dependencyComponent.getStateProvider().savePlayerActive(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Lets the first screen settle before a test clicks anything.
        AppHost.idle(500);
    }

    @After
    public void stop() {
        // Signs out so a sign-in made by one test, as the collapse test does with silentSignIn,
        // does not carry into the next.
        GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut();
        controller.pause().stop().destroy();
    }

    @Test
    public void buildsAConstructionWhoseRequirementsAreMetAndRefusesOneWhoseAreNot() {
        // Ten strings meet the positron's requirement, and the energy equals its price, so buying
        // it leaves exactly 0.
        part("string").setCount(10);
        player().getPlayerAmounts().put("energy", new Amount(150));
        ListView list = openConstructions();
        // The list holds seven constructions; footer rows are not counted.
        assertEquals(7, list.getCount() - list.getFooterViewsCount());

        // Row 1 is refused: the toast names missing requirements, nothing is built and none of the
        // 150 energy is spent.
        tapRow(list, 1); // quark needs 10 positrons
        assertEquals(activity.getString(R.string.missing_requirements_body), ShadowToast.getTextOfLatestToast());
        assertFalse(part("quark").getConstructed());
        assertEquals(150, energy());

        tapRow(list, 0); // positron: 10 strings, exactly 150 energy
        assertEquals(activity.getString(R.string.bought_body), ShadowToast.getTextOfLatestToast());
        assertTrue(part("positron").getConstructed());
        assertEquals(0, energy());
        // Once the positron is built it leaves the list, so the quark moves up to row 0.
        assertEquals("quark", ((ConstructionSchema) list.getAdapter().getItem(0)).getResultResourceSet());
    }

    @Test
    public void tooLittleToPayBuildsNothing() {
        part("string").setCount(10);
        // One energy short of the 150 the positron costs: the toast names the energy, and all 149
        // stay.
        player().getPlayerAmounts().put("energy", new Amount(149));
        tapRow(openConstructions(), 0);
        assertEquals(activity.getString(R.string.not_enough_energy_body), ShadowToast.getTextOfLatestToast());
        assertFalse(part("positron").getConstructed());
        assertEquals(149, energy());
    }

    @Test
    public void noConstructionLeftOffersGoingBackAndTheBlackHole() {
        // Marks every part in the tree as built, so no construction is left to offer; the list is
        // then hidden and the collapse panel shown instead.
        PartTreeHelpers.traverseTree(player(), part -> part.setConstructed(true));
        assertEquals(View.GONE, openConstructions().getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.collapse_universe).getVisibility());
        activity.findViewById(R.id.go_back_button).performClick();
        AppHost.idle(500);
        assertTrue(current() instanceof MainFragment);

        // Reopens the now empty constructions tab, since going back left it, before the black hole
        // button is tried.
        openConstructions();
        activity.findViewById(R.id.black_hole_button).performClick();
        AppHost.idle(500);
        assertTrue(current() instanceof BlackHoleFragment);
    }

    @Test
    public void aTabLeftWhileItsListLoadsIsLeftAsItIs() {
        // Every AsyncTask the tabs start is queued here instead of running, so the test decides
        // when each load finishes.
        List<Runnable> loads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        activity.findViewById(R.id.bonuses_button).performClick();
        AppHost.idle(100);
        // With the bonuses load queued, this runs it and moves to constructions; the next call
        // runs the constructions load and moves back to bonuses; the third load, for the reopened
        // bonuses tab, runs last.
        leaveWhenLoaded(loads, R.id.constructions_button);
        leaveWhenLoaded(loads, R.id.bonuses_button);
        loads.remove(0).run();
        AppHost.idle(500);
        // the screen left behind still fades out in the container: the open tab's own view
        View bonuses = current().getView();
        assertEquals(View.VISIBLE, bonuses.findViewById(R.id.bonus_content_view).getVisibility());
        // The reopened bonuses tab shows its content and the maximum of 13, so the loads finished
        // for screens already left did not disturb it.
        assertEquals("13", ((TextView) bonuses.findViewById(R.id.max_bonuses)).getText().toString());
    }

    /** The open tab's list has loaded in the background, and the other tab opens before the list is shown. */
    private void leaveWhenLoaded(List<Runnable> loads, int otherTab) {
        // Runs the oldest queued load, the one for the tab open now, before switching away.
        loads.remove(0).run();
        activity.findViewById(otherTab).performClick();
        // Makes the fragment swap happen at once, so the idle that follows already sees the other
        // tab.
        activity.getSupportFragmentManager().executePendingTransactions();
        AppHost.idle(500);
    }

    @Test
    public void appliesABonusOnce() {
        part("string").setCount(25);
        ListView list = openBonuses();
        // The applied-bonus counter starts at 0 of 13.
        assertEquals("0", text(R.id.current_bonuses));
        assertEquals("13", text(R.id.max_bonuses));

        tapRow(list, 0); // string_theory: string x2
        assertEquals(2.0, part("string").getAmountModel().getMultiplier(), 1e-9);
        assertEquals("1", text(R.id.current_bonuses));

        // A second tap on the same row changes nothing: the multiplier stays 2, the counter stays
        // 1 and only one bonus is recorded.
        tapRow(list, 0);
        assertEquals(2.0, part("string").getAmountModel().getMultiplier(), 1e-9);
        assertEquals("1", text(R.id.current_bonuses));
        assertEquals(1, player().getAppliedBonuses().size());
    }

    @Test
    public void marksAScientistAndOpensItsDetails() {
        // Counts are set before the tab opens, so the scientists list is built with them.
        part("string").setCount(10);
        part("mammal").setCount(10);
        RecyclerView list = openScientists();
        View planck = row(list, 0);
        assertEquals(activity.getString(R.string.planck), ((TextView) planck.findViewById(R.id.scientist_name)).getText().toString());
        planck.findViewById(R.id.mark_button).performClick();
        AppHost.idle(100);
        // Marking Planck multiplies both the string and the positron by 1.5.
        assertEquals(1.5, part("string").getAmountModel().getMultiplier(), 1e-9);
        assertEquals(1.5, part("positron").getAmountModel().getMultiplier(), 1e-9);

        // The unlocked filter leaves only the one marked scientist, whose row then offers details.
        activity.findViewById(R.id.scientists_unlocked).performClick();
        AppHost.idle(500);
        assertEquals(1, list.getAdapter().getItemCount());
        View applied = row(list, 0);
        assertEquals(View.VISIBLE, applied.findViewById(R.id.show_details_button).getVisibility());
        applied.findViewById(R.id.show_details_button).performClick();
        AppHost.idle(500);
        assertTrue(current() instanceof ScientistFragment);
        assertEquals(activity.getString(R.string.planck_long), text(R.id.description_text));
    }

    @Test
    public void allSubPartsRequirementShowsAllAndKeepsTheMarkHidden() {
        part("mammal").setCount(10); // darwin also needs every bio part, and none is built
        RecyclerView list = openScientists();
        // Darwin sits at position 5; scrolling there makes the RecyclerView bind a holder for it,
        // which row then waits for.
        list.scrollToPosition(5);
        AppHost.idle(100);
        View darwin = row(list, 5);
        assertEquals(activity.getString(R.string.darwin), ((TextView) darwin.findViewById(R.id.scientist_name)).getText().toString());
        ViewGroup requirements = darwin.findViewById(R.id.requirements_list);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < requirements.getChildCount(); i++) {
            shown.add(((RequirementView) requirements.getChildAt(i)).getRequirementCount().getText().toString());
        }
        // One requirement row reads the "all" text and another the x10 count; the shown list goes
        // into the failure message.
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.all)) && shown.contains("x10"));
        // The mark stays hidden while not every bio part is built.
        assertEquals(View.INVISIBLE, darwin.findViewById(R.id.mark_button).getVisibility());
    }

    @Test
    public void collapseAppliesTheNewMultiplierRaisesTheScoreResetsAndSaves() {
        // A signed-in account lets the collapse submit the scores to the leaderboards checked
        // below.
        GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).silentSignIn();
        part("supercluster").setCount(2000); // mass 2000 * 3 * 10: new multiplier 0.6 + 1 + 1 / 50 * 0.6
        // Installed before the collapse so the reset can be checked to keep this very instance,
        // compared with == below.
        WarpModel warp = new WarpModel(2.0, 600);
        player().getUniverse().setWarpModel(warp);
        long score = player().getScore();

        // The tab shows the new multiplier to two places, 1.612 as "1.61".
        assertEquals("1.61", collapse());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.black_hole_reset_image).getVisibility());
        AppHost.idle(500);
        assertTrue(current() instanceof MainFragment);
        assertEquals(1.612, player().getUniverse().getAmountModel().getMultiplier(), 1e-9);
        // A collapse adds 1 to the score and empties part counts, here the 2000 superclusters.
        assertEquals(score + 1, player().getScore());
        assertEquals(0, part("supercluster").getCount());
        assertTrue(warp == player().getUniverse().getWarpModel());
        assertEquals(Long.valueOf(score + 1), LeaderboardsClient.getSubmittedScore("LEADERBOARD_NEW_ID_PLACEHOLDER"));
        // The multiplier board receives 2 for this collapse.
        assertEquals(Long.valueOf(2), LeaderboardsClient.getSubmittedScore("LEADERBOARD_MULTIPLIER_NEW_ID_PLACEHOLDER"));

        // Reloads the player from storage, which proves the collapse saved the new score and
        // multiplier.
        Setup.dependencyComponent.getPlayerLogic().restorePlayer();
        assertEquals(score + 1, player().getSavedScore());
        assertEquals(1.612, player().getGlobalUniverseMultiplier(), 1e-9);
    }

    @Test
    public void bonusesAndConstructionsReadRightAfterACollapseStartOver() {
        part("string").setCount(25);
        player().getPlayerAmounts().put("energy", new Amount(150));
        tapRow(openConstructions(), 0); // positron
        tapRow(openBonuses(), 0); // string_theory
        // The collapse follows a built positron and an applied bonus, so the later checks show
        // both starting over.
        collapse();
        AppHost.idle(500);

        part("string").setCount(25);
        ListView list = openBonuses();
        // The counter reads 0 again, and tapping the same bonus applies it anew.
        assertEquals("0", text(R.id.current_bonuses));
        tapRow(list, 0);
        assertEquals(2.0, part("string").getAmountModel().getMultiplier(), 1e-9);
        assertEquals("1", text(R.id.current_bonuses));
        // the main screen's hint reads the new universe: positron (10 strings) can be built again
        assertEquals(View.VISIBLE, activity.findViewById(R.id.construction_available).getVisibility());
    }

    /** Collapses through the black hole tab and its dialog; returns the new multiplier the tab showed. */
    private String collapse() {
        activity.findViewById(R.id.black_hole_button).performClick();
        AppHost.idle(500);
        // Read before the collapse button is pressed, while the tab still shows the value.
        String shown = text(R.id.new_multiplier);
        activity.findViewById(R.id.collapse_button).performClick();
        AppHost.idle(500);
        // The confirmation is a DialogFragment found by its tag; its OK button performs the
        // collapse.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CollapseUniverseDialog");
        dialog.getDialog().findViewById(R.id.button_ok).performClick();
        AppHost.idle(100);
        return shown;
    }

    private ListView openConstructions() {
        activity.findViewById(R.id.constructions_button).performClick();
        // Waits for the content both to exist and to be VISIBLE, since the tab fades it in only
        // after its background load.
        waitFor(() -> activity.findViewById(R.id.construction_content) != null
                && activity.findViewById(R.id.construction_content).getVisibility() == View.VISIBLE);
        return activity.findViewById(R.id.constructions_list);
    }

    private ListView openBonuses() {
        activity.findViewById(R.id.bonuses_button).performClick();
        waitFor(() -> activity.findViewById(R.id.bonus_content_view) != null
                && activity.findViewById(R.id.bonus_content_view).getVisibility() == View.VISIBLE);
        return activity.findViewById(R.id.bonuses_list);
    }

    private RecyclerView openScientists() {
        activity.findViewById(R.id.scientist_button).performClick();
        AppHost.idle(500);
        // Selecting "available" every time keeps row positions those of the available list.
        activity.findViewById(R.id.scientists_available).performClick(); // the filter outlives the screen
        AppHost.idle(100);
        return activity.findViewById(R.id.scientists_list);
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null until the row is laid out, so it is polled
        // first.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap on a row of the list, as ListView reports it. */
    private static void tapRow(ListView list, int position) {
        // Idles first so the list has laid out its rows before its children are read.
        AppHost.idle(100);
        // ListView keeps child views only for rows on screen, so the child index is the position
        // minus the first visible one; on an unscrolled list, position 1 is child 1.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        AppHost.idle(100);
    }

    /** A tab loads in the background (AsyncTask) and fades in: its rows come after some frames. */
    private static void waitFor(BooleanSupplier done) {
        // At most 400 rounds, each with a real 25 ms sleep as well as an idle, so at least 10
        // seconds of wall time pass before it gives up; the sleep lets the background load thread
        // run.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            AppHost.idle(25);
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // Fails when the condition is still false after the last round; the extra idle then lets
        // the fade settle.
        assertTrue(done.getAsBoolean());
        AppHost.idle(100);
    }

    private Fragment current() {
        // The fragment in the container is the open screen.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static PlayerState player() {
        return Setup.dependencyComponent.getPlayerLogic().getPlayer();
    }

    private static IUniversePart part(String name) {
        // Finds a part by name anywhere in the player's tree.
        return PartTreeHelpers.findDfs(player(), name);
    }

    private static int energy() {
        // Reads the energy as an int so it compares exactly.
        return player().getAmount("energy").toInteger();
    }
}
