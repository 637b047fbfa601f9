// Stand-in for the LocaleChanger library (com.franmontiel:LocaleChanger): keeps the chosen app
// locale in SharedPreferences and applies it to contexts.
package com.franmontiel.localechanger;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.List;
import java.util.Locale;

public final class LocaleChanger {

    private static final String PREFS = "locale_changer";
    private static final String KEY = "locale";

    private static Context appContext;
    private static List<Locale> supportedLocales;
    private static Locale current;

    private LocaleChanger() {
    }

    /** Reads the stored locale (the first supported one if none is stored) and applies it. */
    public static void initialize(Context context, List<Locale> supported) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        supportedLocales = supported;
        current = supported.get(0);
        String tag = prefs().getString(KEY, null);
        for (Locale locale : supported) {
            if (locale.toLanguageTag().equals(tag)) current = locale;
        }
        applyToApplication();
    }

    public static Locale getLocale() {
        return current;
    }

    /** Stores the choice; activities pick it up in configureBaseContext when they are recreated. */
    public static void setLocale(Locale locale) {
        current = locale;
        prefs().edit().putString(KEY, locale.toLanguageTag()).apply();
        applyToApplication();
    }

    /** Returns the given context configured to the stored locale. */
    public static Context configureBaseContext(Context context) {
        if (current == null) return context;
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(current);
        return context.createConfigurationContext(config);
    }

    /** A system configuration change resets the application resources to the system locale. */
    public static void onConfigurationChanged() {
        if (current != null) applyToApplication();
    }

    private static SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("deprecation")
    private static void applyToApplication() {
        Locale.setDefault(current);
        Resources res = appContext.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(current);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
