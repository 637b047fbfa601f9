/*
 * Base for tests that start from a quiet returning player's main screen. setUp prepares that
 * player before any activity exists, and each test calls start itself, so it can change stored
 * state first. click pumps the looper after each tap, and buy adds parts through the activity's
 * universe logic. tearDown destroys the activity only if it was built, and clears the static music
 * flag so it does not leak into the next test.
 */
package com.dorvira.idleuniverse;

import com.dorvira.idlesystem.domain.amount.AmountSet;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.setup.Setup;
import com.dorvira.idleuniverse.application.UniverseApp;
import com.dorvira.idleuniverse.views.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The main screen of a quiet returning player (AppHost.prepareQuietReturningPlayer), for the tests that reach their job from it. */
abstract class QuietReturningPlayerTest {

    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void setUp() {
        AppHost.prepareQuietReturningPlayer();
    }

    @After
    public void tearDown() {
        // controller stays null when a test ends before calling start.
        if (controller != null) controller.pause().stop().destroy();
        UniverseApp.musicMuted = false;
    }

    void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        AppHost.idle(100);
    }

    void click(int id) {
        main.findViewById(id).performClick();
        AppHost.idle(100);
    }

    /** Gives the player the parts without paying for them. */
    void buy(String part, int count) {
        // An empty AmountSet is passed as the price, so no resource is spent.
        main.getUniverseLogic().buyUniversePart(player().getUniverse().get(part), count, new AmountSet());
    }

    static PlayerState player() {
        return Setup.dependencyComponent.getPlayerLogic().getPlayer();
    }

    static IStateProvider state() {
        return Setup.dependencyComponent.getStateProvider();
    }
}
