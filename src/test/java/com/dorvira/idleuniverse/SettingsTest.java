/*
 * Exercises the settings screen of a quiet returning player: the cloud sync switch, number format,
 * language, support codes and music. Each test starts the main activity, taps the settings button
 * and works the controls, checking stored state, the player and the views. The language test reads
 * the recreated activity from the same controller. The music test follows a splash screen's
 * started intent to a new main activity to see the choice survive a restart.
 */
package com.dorvira.idleuniverse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.setup.Setup;
import com.dorvira.idleuniverse.application.BackgroundSoundService;
import com.dorvira.idleuniverse.application.UniverseApp;
import com.dorvira.idleuniverse.views.InstructionsActivity;
import com.dorvira.idleuniverse.views.MainActivity;
import com.dorvira.idleuniverse.views.SplashScreen;
import com.dorvira.idleuniverse.views.fragments.SettingsFragment;
import com.franmontiel.localechanger.LocaleChanger;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import se.simbio.encryption.Encryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen and the music, reached from the main screen's top bar as a player does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SettingsTest extends QuietReturningPlayerTest {

    @Test
    public void theSyncSwitchTurnsCloudSavingOnFromAFreshInstall() {
        start();
        click(R.id.settings_button);
        // Sync options stay hidden until the switch is on.
        assertEquals(View.GONE, main.findViewById(R.id.sync_options).getVisibility());

        // Turning the switch on also signs in.
        click(R.id.sync_switch);
        assertTrue(state().readPlayerStateInCloud());
        assertNotNull(GoogleSignIn.getLastSignedInAccount(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.sync_options).getVisibility());
    }

    @Test
    public void scientificFormatChangesAnAmountViewsText() {
        start();
        click(R.id.settings_button);
        // Scientific is the default; long numbers show the preview's full digits with commas.
        assertTrue(((RadioButton) main.findViewById(R.id.scientific_numbers)).isChecked());
        click(R.id.long_numbers);
        assertEquals("96,057,214,646,535,312,764,324", shown(main.findViewById(R.id.big_preview)));

        click(R.id.scientific_numbers);
        // The 23-digit preview reads as 9.605 times ten to the 22nd; the exponent follows "*10"
        // directly because shown joins the separate views.
        assertEquals("9.605 *1022", shown(main.findViewById(R.id.big_preview)));

        // the first tap on an amount shows it in the other format
        click(R.id.big_preview);
        assertEquals("96,057,214,646,535,312,764,324", shown(main.findViewById(R.id.big_preview)));
    }

    @Test
    public void aLanguageChoiceRecreatesTheScreenInThatLocale() {
        start();
        click(R.id.settings_button);
        // The index in SUPPORTED_LOCALES is the spinner position, so selecting it picks French.
        int french = UniverseApp.SUPPORTED_LOCALES.indexOf(new Locale("fr"));
        ((Spinner) main.findViewById(R.id.localeSpinner)).setSelection(french);
        AppHost.idle(100);

        // A language choice recreates the activity; the controller then holds a new instance,
        // unlike the one still in main.
        MainActivity recreated = controller.get();
        assertNotEquals(main, recreated);
        assertEquals(new Locale("fr"), LocaleChanger.getLocale());
        assertEquals(new Locale("fr"), recreated.getResources().getConfiguration().getLocales().get(0));
        // The new instance reopens settings with French still selected.
        assertTrue(recreated.getFlowr().getCurrentFragment() instanceof SettingsFragment);
        assertEquals(french, ((Spinner) recreated.findViewById(R.id.localeSpinner)).getSelectedItemPosition());
    }

    @Test
    public void aSupportCodeAppliesItsMultiplierAndAWrongOneIsRefused() {
        start();
        buy("string", 1);
        Amount income = new Amount(player().getIncome("energy"));
        click(R.id.settings_button);
        // A code encrypted with the key, salt and IV from the app's setup is one the app can read
        // back.
        Encryption encryption = Encryption.getDefault(Setup.encryptionKeysProvider.getKey(),
                Setup.encryptionKeysProvider.getSalt(), Setup.encryptionKeysProvider.getIv());
        submitSupportCode(encryption.encryptOrNull("{\"multiplier\": 7}"));
        assertEquals(7.0, player().getGlobalUniverseMultiplier(), 0);
        // Income is checked against the amount read before the code, times 7.
        assertTrue(player().getIncome("energy").equals(income.multiply(7.0)));
        assertEquals("Success", ShadowToast.getTextOfLatestToast());

        // A string that does not decrypt is refused, and the multiplier stays 7.
        submitSupportCode("not-a-support-code");
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        assertEquals(7.0, player().getGlobalUniverseMultiplier(), 0);
    }

    @Test
    public void theMusicSwitchStopsTheMusicAndTheChoiceIsRememberedAtTheNextStart() {
        // Cleared first, since the flag is static and another test may have set it.
        UniverseApp.musicMuted = false;
        start();
        BackgroundSoundService music = main.getSoundModule().soundService;
        assertTrue(music.isPlaying());
        click(R.id.settings_button);
        click(R.id.music_switch);
        assertFalse(music.isPlaying());
        click(R.id.instructions_button);
        // The instructions screen is built from the intent the main activity started and shows the
        // mute icon.
        InstructionsActivity instructions = Robolectric.buildActivity(InstructionsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(R.drawable.mute, shadowOf(((ImageButton) instructions.findViewById(R.id.game_mute)).getDrawable()).getCreatedFromResId());
        instructions.findViewById(R.id.skip_button).performClick();
        assertTrue(instructions.isFinishing());

        // Clears the static flag again, so only the stored choice, read when the splash screen
        // starts the main screen, can set it.
        controller.pause().stop().destroy();
        UniverseApp.musicMuted = false;
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        AppHost.idle(200);
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        main = controller.get();
        AppHost.idle(100);
        assertTrue(UniverseApp.musicMuted);
        // The new activity reuses the same sound service instance, and it stays silent.
        assertSame(music, main.getSoundModule().soundService);
        assertFalse(music.isPlaying());
    }

    private void submitSupportCode(String code) {
        ((EditText) main.findViewById(R.id.support_code_input)).setText(code);
        click(R.id.support_code_submit);
    }

    /** The text an AmountView shows: its visible parts in order. */
    private static String shown(View view) {
        // A TextView counts only while VISIBLE; a hidden one adds an empty string.
        if (view instanceof TextView) return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
        StringBuilder text = new StringBuilder();
        // Any other view is taken as a ViewGroup, and its children are read in order, depth first.
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(shown(((ViewGroup) view).getChildAt(i)));
        return text.toString();
    }
}
