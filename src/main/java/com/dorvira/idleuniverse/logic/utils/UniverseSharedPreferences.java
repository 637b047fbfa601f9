/*
 * Adapts ISharedPreferences to one private Android SharedPreferences file, whose name comes from
 * UniverseExpansionLogic's companion. Reads go straight to the file's values. Each put opens its
 * own editor, writes a single key and commits with apply(), so no call order is needed between
 * writes.
 */
package com.dorvira.idleuniverse.logic.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvira.idlesystem.logic.common.ISharedPreferences;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;

public class UniverseSharedPreferences implements ISharedPreferences {

    private SharedPreferences sharedPreferences;

    public UniverseSharedPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences(UniverseExpansionLogic.Companion.getSharedPreferences(), Context.MODE_PRIVATE);
    }

    @Override
    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    @Override
    public void putString(String key, String value) {
        // apply() makes the new value visible to reads at once and writes it to disk in the
        // background, so a put does not block the caller.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    @Override
    public Boolean getBoolean(String key, Boolean defVal) {
        // The Boolean default is unboxed for the Android call, so passing null throws a
        // NullPointerException.
        return sharedPreferences.getBoolean(key, defVal);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    @Override
    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    @Override
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }
}
