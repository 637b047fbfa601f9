/*
 * Drives the app through Robolectric from the launcher screen. On a first start it passes
 * SplashScreen, InstructionsActivity and MainActivity and checks that the game earns; a returning
 * player goes from the splash straight to the main screen. Each step takes the intent the previous
 * activity started from its shadow and builds the next activity from it. AppHost.idle moves the
 * main looper on between steps. Native graphics and the fixed screen qualifiers let picture() draw
 * real pixels at one size.
 */
package com.dorvira.idleuniverse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;

import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.buying.PriceModel;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.logic.IdleExpansionLogic;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.setup.Setup;
import com.dorvira.idleuniverse.views.InstructionsActivity;
import com.dorvira.idleuniverse.views.MainActivity;
import com.dorvira.idleuniverse.views.SplashScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start job, the way the manifest starts the app: launcher, first-start instructions, main screen,
 * the game ticking. Also the README's start command: it saves a picture of each screen in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStartTest {

    @Before
    public void setUp() {
        // Gives each test the sound service binder and playable media before any activity binds to
        // them.
        AppHost.prepare();
    }

    @Test
    public void firstStartGoesThroughInstructionsToTheRunningGame() throws Exception {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        picture(splash, "1-splash");
        // Runs the main looper 200 ms ahead so the splash has started the next activity and begun
        // finishing by the time of the assertions.
        AppHost.idle(200);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(InstructionsActivity.class.getName(), next.getComponent().getClassName());

        InstructionsActivity instructions = Robolectric.buildActivity(InstructionsActivity.class, next).setup().get();
        AppHost.idle(10000);
        picture(instructions, "2-instructions");
        instructions.findViewById(R.id.skip_button).performClick();
        Intent main = shadowOf(instructions).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        AppHost.idle(500);
        GridView grid = controller.get().findViewById(R.id.elementalGrid);
        assertTrue(grid.getAdapter().getCount() > 0);

        // the first constructed part earns once one is bought
        PlayerState player = Setup.dependencyComponent.getPlayerLogic().getPlayer();
        // The first part of the first group, bought directly through the expansion logic at the
        // price PriceModel gives for one.
        IUniversePart first = player.getUniverse().getSubParts().get(0).getSubParts().get(0);
        assertTrue(((IdleExpansionLogic) Setup.dependencyComponent.getExpansionLogic()).buyUniversePart(first, 1, new PriceModel(first, 1).getCosts()));
        Amount before = new Amount(player.getPlayerAmounts().get("energy"));
        // A real sleep, not looper time: the ticks that pay income run on a Timer thread, and the
        // looper is only run after the sleep.
        Thread.sleep(3500);
        AppHost.idle(500);
        assertTrue(player.getPlayerAmounts().get("energy").isBiggerThan(before));
        picture(controller.get(), "3-main");
        controller.pause().stop().destroy();
    }

    @Test
    public void returningPlayerGoesStraightToTheMainScreen() {
        // Marking the player active before the splash starts is what sends it to MainActivity
        // instead of the instructions.
        Setup.dependencyComponent.getStateProvider().savePlayerActive(true);
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        AppHost.idle(200);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * Draws the window's decor view into an ARGB bitmap of its laid-out size and writes it as a
     * PNG under target/screens, relative to the working directory. mkdirs leaves an existing
     * folder as it is, and the quality value has no effect for PNG.
     */
    private static void picture(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
