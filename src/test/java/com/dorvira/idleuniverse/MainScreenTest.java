/*
 * Starts the app as a returning player through SplashScreen and MainActivity before each test,
 * then works the main screen on the real game data. The tests cover groups in the grid, the buy
 * dialog, quick buy and its count options, income ticks, a restart with away income, the tabs and
 * the mute button. start() sets the controller, activity and player fields that every helper
 * reads. setUp resets the static buying settings first, so each test starts from the same ones.
 * Tiles are worked by position, and spent energy is compared through energy(), which takes out
 * what ticks added.
 */
package com.dorvira.idleuniverse;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.buying.PriceModel;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.logic.IdleExpansionLogic;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers;
import com.dorvira.idlesystem.setup.Setup;
import com.dorvira.idleuniverse.application.UniverseApp;
import com.dorvira.idleuniverse.ui.adapters.ElementalAdapter;
import com.dorvira.idleuniverse.ui.controls.ElementTile;
import com.dorvira.idleuniverse.views.MainActivity;
import com.dorvira.idleuniverse.views.SplashScreen;
import com.dorvira.idleuniverse.views.dialogs.PartBuyDialog;
import com.dorvira.idleuniverse.views.fragments.ConstructionsFragment;
import com.dorvira.idleuniverse.views.fragments.MainFragment;
import com.dorvira.idleuniverse.views.fragments.SettingsFragment;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's jobs, on the game data in res/raw, with the app started the way it starts itself. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MainScreenTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private PlayerState player;

    @Before
    public void setUp() {
        AppHost.prepare();
        // The static buy settings and the last opened grid category are reset before the activity
        // reads them, so the grid opens on the top level with quick buy off.
        Setup.quickBuy = false;
        Setup.buyGlobalCheckedConfiguration = 456;
        MainFragment.Companion.setLastOpenedCategory(ElementalAdapter.INITIAL);
        // A player marked active makes the splash start MainActivity, which start() relies on.
        Setup.dependencyComponent.getStateProvider().savePlayerActive(true);
        start();
    }

    @After
    public void tearDown() {
        if (!activity.isDestroyed()) controller.pause().stop().destroy();
    }

    @Test
    public void aGroupOpensItsPartsAndUpOrBackGoesUp() {
        // At the top level the grid lists only the quantum group; tapping it lists its four parts,
        // and the second tile reads locked.
        assertEquals("quantum", shown());
        tap(0);
        assertEquals("string positron quark proton", shown());
        assertEquals("locked", text(grid().getChildAt(1)));
        View up = activity.findViewById(R.id.navigation_up_button);
        assertEquals(View.VISIBLE, up.getVisibility());
        // The up button returns to the top level and hides itself, and back inside a group does
        // the same without finishing the activity.
        click(up);
        assertEquals("quantum", shown());
        assertEquals(View.INVISIBLE, up.getVisibility());
        tap(0);
        activity.onBackPressed();
        assertEquals("quantum", shown());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theDialogBuysOneThenTen() {
        IUniversePart string = part("string");
        // 5000 energy covers both purchases in this test; the first tap opens the quantum group,
        // which puts string at position 0 for buyThroughTheDialog.
        player.getPlayerAmounts().put("energy", new Amount(5000));
        tap(0);
        buyThroughTheDialog(string, 1);
        TextView result = buyDialog().findViewById(R.id.buy_result);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals(activity.getString(R.string.bought), result.getText().toString());
        click(buyDialog().findViewById(R.id.button_cancel));
        assertNull(buyDialog());

        // Opening the quick-buy panel, choosing ten and closing it again leaves quick buy off but
        // makes the dialog offer ten, so string ends at 1 + 10 = 11.
        click(activity.findViewById(R.id.quick_buy_button));
        click(activity.findViewById(R.id.button_ten));
        click(activity.findViewById(R.id.quick_buy_button));
        buyThroughTheDialog(string, 10);
        assertEquals(11, string.getCount());
    }

    @Test
    public void anExactBalanceBuys() {
        IUniversePart string = part("string");
        // The balance is exactly the price of one string, so the buy must succeed and leave
        // energy() at zero. The tile is expected in state 666 here and in 667 when the balance is
        // one short.
        player.getPlayerAmounts().put("energy", new PriceModel(string, 1).getCosts().get("energy"));
        tap(0);
        assertEquals(666, ((ElementTile) grid().getChildAt(0)).currentState);
        buyThroughTheDialog(string, 1);
        assertTrue(energy().isZero());
    }

    @Test
    public void withTooLittleBuyIsOffAndNothingIsPaid() {
        IUniversePart string = part("string");
        // One unit below the price of one: the dialog's buy button is disabled, and clicking it
        // anyway must change neither the count nor the balance. The first tap opens the group and
        // the second opens the dialog.
        Amount balance = new PriceModel(string, 1).getCosts().get("energy").minus(new Amount(1));
        player.getPlayerAmounts().put("energy", new Amount(balance));
        tap(0);
        assertEquals(667, ((ElementTile) grid().getChildAt(0)).currentState);
        tap(0);
        View buy = buyDialog().findViewById(R.id.button_buy);
        assertFalse(buy.isEnabled());
        click(buy);
        assertEquals(0, string.getCount());
        assertTrue(energy().equals(balance));
    }

    /**
     * Native graphics give the buttons real measured sizes for the layout check below.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void maxBuysTheMostTheBalanceCovers() {
        IUniversePart string = part("string");
        Amount balance = new Amount(1000);
        player.getPlayerAmounts().put("energy", new Amount(balance));
        click(activity.findViewById(R.id.quick_buy_button));
        View max = activity.findViewById(R.id.button_max);
        int[] at = new int[2];
        max.getLocationOnScreen(at);
        int width = max.getWidth();
        max.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The max button must be at least as wide as its unconstrained measured content and must
        // end inside the window's width.
        assertTrue(width >= max.getMeasuredWidth() && at[0] + width <= activity.getWindow().getDecorView().getWidth());
        click(max);
        click(activity.findViewById(R.id.quick_buy_button));
        tap(0);
        AppHost.idle(100);
        // The tile's max count label has one character before the number, which substring(1)
        // drops.
        int most = Integer.parseInt(text(grid().getChildAt(0).findViewById(R.id.max_buy_count)).substring(1));
        // most is the largest count the 1000 balance covers: the price for most fits, and the
        // price for most + 1 is bigger.
        assertTrue(balance.isBiggerOrEqual(new PriceModel(string, most).getCosts().get("energy")));
        assertTrue(new PriceModel(string, most + 1).getCosts().get("energy").isBiggerThan(balance));
        buyThroughTheDialog(string, most);
    }

    @Test
    public void quickBuyBuysAtATapWithConfetti() {
        IUniversePart string = part("string");
        // The expected balance is one price less than the energy before quick buy is turned on.
        Amount cost = new PriceModel(string, 1).getCosts().get("energy");
        Amount expected = energy().minus(cost);
        click(activity.findViewById(R.id.quick_buy_button));
        assertTrue(Setup.quickBuy);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buy_configuration_background).getVisibility());
        tap(0);
        // With quick buy on, a click on the string tile buys at once: one confetti view is added
        // to the animation holder and no buy dialog appears.
        grid().performItemClick(grid().getChildAt(0), 0, 0);
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.animation_holder)).getChildCount());
        AppHost.idle(100);
        assertNull(buyDialog());
        assertEquals(1, string.getCount());
        assertTrue(energy().equals(expected));
        click(activity.findViewById(R.id.quick_buy_button));
        assertFalse(Setup.quickBuy);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.buy_configuration_background).getVisibility());
    }

    @Test
    public void ticksPayTheIncomeIntoTheStripAndTheTiles() throws InterruptedException {
        IUniversePart string = part("string");
        tap(0);
        // The balance is the price of ten plus 10, so exactly 10 remains after buying ten, which
        // the last assertion checks through energy().
        Amount next = new PriceModel(string, 10).getCosts().get("energy").plus(new Amount(10));
        player.getPlayerAmounts().put("energy", next);
        ((IdleExpansionLogic) Setup.dependencyComponent.getExpansionLogic()).buyUniversePart(string, 10, new PriceModel(string, 10).getCosts());
        AppHost.idle(100);
        Amount income = player.getIncome("energy");
        ElementTile tile = (ElementTile) grid().getChildAt(0);
        assertEquals(667, tile.currentState);
        // After the purchase the tile is in state 667. The loop sleeps in real time, up to 100
        // rounds of 100 ms, until the Timer thread's ticks change it to 666.
        for (int i = 0; i < 100 && tile.currentState == 667; i++) {
            Thread.sleep(100);
            AppHost.idle(10);
        }
        assertEquals(666, tile.currentState);
        String strip = "";
        // Polls the looper up to 50 times until the resources strip shows the player's current
        // energy text.
        for (int i = 0; i < 50 && !strip.equals(player.getAmount("energy").getFullValueText()); i++) {
            AppHost.idle(10);
            strip = text(activity.findViewById(R.id.resources_layout));
        }
        assertEquals(player.getAmount("energy").getFullValueText(), strip);
        controller.pause().stop();
        Thread.sleep(50);
        // The ticked lifetime energy must be at least three incomes and a whole number of them:
        // with an income of 4 and 12 ticked, 12 / 4 rounds to 3 and 4 × 3 equals 12, while a
        // partial payment would not match.
        Amount ticked = player.getLifetimeAmounts().get("energy");
        assertTrue(ticked.isBiggerOrEqual(new Amount(income).multiply(3)));
        assertTrue(new Amount(income).multiply(Math.round(ticked.toDouble() / income.toDouble())).equals(ticked));
        assertTrue(energy().equals(new Amount(10)));
    }

    @Test
    public void aRestartRestoresTheSaveAndOffersTheAwayIncomeWhichTheAdDoubles() {
        // The IdleAtomDialog fragment is present on this first start and is expected to be absent
        // after the restart below.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("IdleAtomDialog"));
        IUniversePart string = part("string");
        // Buys ten strings out of 5000 energy; their income rate is kept for the away-income
        // check.
        player.getPlayerAmounts().put("energy", new Amount(5000));
        ((IdleExpansionLogic) Setup.dependencyComponent.getExpansionLogic()).buyUniversePart(string, 10, new PriceModel(string, 10).getCosts());
        Amount income = player.getIncome("energy");
        controller.pause().stop().destroy();
        Amount saved = new Amount(player.getAmount("energy"));
        // the player comes back an hour after the save
        Calendar hourAgo = Calendar.getInstance();
        hourAgo.add(Calendar.HOUR, -1);
        // The save date is moved an hour back before saving, so the next start finds the player
        // away for an hour.
        player.setSaveDate(hourAgo);
        Setup.dependencyComponent.getStateProvider().savePlayerState(player, true);

        // a new process: the app sets itself up afresh over the same stored data
        RuntimeEnvironment.getApplication().onCreate();
        start();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("IdleAtomDialog"));
        assertEquals(10, part("string").getCount());
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("IdleIncomeFragment")).getDialog();
        // The away time is split on h, m, s and spaces; a text such as 1h 0m 7s gives 1, 0 and 7,
        // and the seconds part is read rather than assumed.
        String[] away = text(dialog.findViewById(R.id.away_time)).split("[hms ]+");
        assertEquals("1", away[0]);
        assertEquals("0", away[1]);
        // Away income is the income rate times the away seconds, so 7 seconds give income × 3607.
        // It is already in the energy when the dialog shows.
        Amount awayIncome = new Amount(income).multiply(3600 + Integer.parseInt(away[2]));
        assertEquals(awayIncome.getFullValueText(), text(dialog.findViewById(R.id.incomes_holder)));
        assertTrue(energy().equals(new Amount(saved).plus(awayIncome)));
        // The double button adds the same away income a second time and closes the dialog.
        click(dialog.findViewById(R.id.button_double));
        assertTrue(energy().equals(new Amount(saved).plus(awayIncome).plus(awayIncome)));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aTabOpensItsScreenAndBackReturns() {
        // The constructions tab moves the highlight from the grid to itself, and back restores the
        // main fragment and the grid highlight.
        click(activity.findViewById(R.id.constructions_button));
        assertTrue(activity.getFlowr().getCurrentFragment() instanceof ConstructionsFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.constructions_highltight).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.grid_highlight).getVisibility());
        activity.onBackPressed();
        AppHost.idle(100);
        assertTrue(activity.getFlowr().getCurrentFragment() instanceof MainFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.grid_highlight).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.constructions_highltight).getVisibility());

        click(activity.findViewById(R.id.settings_button));
        assertTrue(activity.getFlowr().getCurrentFragment() instanceof SettingsFragment);
        // From settings, the back button returns to the main fragment and is hidden there. At the
        // main screen the first back press leaves the activity running and the second finishes it.
        click(activity.findViewById(R.id.back_button));
        assertTrue(activity.getFlowr().getCurrentFragment() instanceof MainFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.back_button).getVisibility());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theMuteButtonTogglesTheMusicAndItsIcon() {
        ImageButton mute = activity.findViewById(R.id.mute_button);
        // Muting is written to the state provider and stops the sound service; the button's icon
        // is checked by the resource it was made from.
        click(mute);
        assertTrue(UniverseApp.musicMuted);
        assertTrue(Setup.dependencyComponent.getStateProvider().readMusicMuted());
        assertFalse(activity.soundModule.soundService.isPlaying());
        assertEquals(R.drawable.mute, shadowOf(mute.getDrawable()).getCreatedFromResId());
        click(mute);
        assertFalse(UniverseApp.musicMuted);
        assertTrue(activity.soundModule.soundService.isPlaying());
        assertEquals(R.drawable.sound, shadowOf(mute.getDrawable()).getCreatedFromResId());
    }

    private void start() {
        // The splash's started intent is handed to MainActivity, and the player is read after
        // setup because the app may have set itself up afresh.
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        AppHost.idle(200);
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        activity = controller.get();
        AppHost.idle(100);
        player = Setup.dependencyComponent.getPlayerLogic().getPlayer();
    }

    private GridView grid() {
        return activity.findViewById(R.id.elementalGrid);
    }

    /** The parts the grid lists, by resource set. */
    private String shown() {
        StringBuilder sets = new StringBuilder();
        // Reads the adapter's items rather than the child views, so parts that have no laid-out
        // tile are listed too.
        for (int i = 0; i < grid().getAdapter().getCount(); i++) sets.append(((IUniversePart) grid().getAdapter().getItem(i)).getResourceSet()).append(' ');
        return sets.toString().trim();
    }

    private void tap(int position) {
        // The position doubles as the child index, which matches only while the first tile shown
        // is position 0.
        grid().performItemClick(grid().getChildAt(position), position, 0);
        AppHost.idle(100);
    }

    private void click(View view) {
        view.performClick();
        AppHost.idle(100);
    }

    /** Taps the part's tile (first of the open group), checks the offer and buys it as PricesCalculator prices it. */
    private void buyThroughTheDialog(IUniversePart part, int count) {
        tap(0);
        Dialog dialog = buyDialog();
        assertEquals(String.valueOf(count), text(dialog.findViewById(R.id.buy_count)));
        assertTrue(dialog.findViewById(R.id.button_buy).isEnabled());
        int owned = part.getCount();
        // The expected energy and income are computed before the click, from the count owned then;
        // afterwards the count must have grown by count and the player's energy income must equal
        // the calculator's total.
        Amount expected = energy().minus(new PriceModel(part, count).getCosts().get("energy"));
        Amount income = Setup.dependencyComponent.getPricesCalculator().calculateIncomeModel(part, count).getTotalIncome();
        click(dialog.findViewById(R.id.button_buy));
        assertEquals(owned + count, part.getCount());
        assertTrue(energy().equals(expected));
        assertTrue(player.getIncome("energy").equals(income));
    }

    private Dialog buyDialog() {
        // Gives null when no buy dialog fragment is attached, which the tests use to check that
        // the dialog closed or never opened.
        PartBuyDialog dialog = (PartBuyDialog) activity.getSupportFragmentManager().findFragmentByTag("NoticeDialogFragment");
        return dialog == null ? null : dialog.getDialog();
    }

    private static IUniversePart part(String resourceSet) {
        // Searches depth-first from the player logic, so it returns the parts of the live tree the
        // screen shows.
        return PartTreeHelpers.findDfs(Setup.dependencyComponent.getPlayerLogic(), resourceSet);
    }

    /** The energy held, less what the ticks brought: a purchase changes it, the Timer thread's ticks do not. */
    private Amount energy() {
        // Before the first tick the lifetime amounts may hold no energy entry, and getOrDefault
        // then subtracts zero.
        return new Amount(player.getAmount("energy")).minus(player.getLifetimeAmounts().getOrDefault("energy", new Amount(0)));
    }

    /** The visible texts under a view, joined: what the player reads there. */
    private static String text(View view) {
        // Hidden views add nothing, texts are taken whole, and groups join their children's texts
        // depth-first with no separator, so a strip of labels reads as one string; any other view
        // gives an empty string.
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
