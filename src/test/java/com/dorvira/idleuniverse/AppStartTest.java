package com.dorvira.idleuniverse;

import android.content.Intent;
import android.os.Looper;

import com.dorvira.idleuniverse.views.InstructionsActivity;
import com.dorvira.idleuniverse.views.MainActivity;
import com.dorvira.idleuniverse.views.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartGoesThroughInstructionsToMain() {
        AppHost.prepare();
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(InstructionsActivity.class.getName(), next.getComponent().getClassName());

        InstructionsActivity instructions = Robolectric.buildActivity(InstructionsActivity.class, next).setup().get();
        instructions.findViewById(R.id.skip_button).performClick();
        Intent main = shadowOf(instructions).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
