/*
 * Key-value storage for strings, booleans and ints; each read takes a default value.
 */
package com.dorvira.idlesystem.logic.common;

public interface ISharedPreferences {
    String getString(String key, String defValue);
    void putString(String key, String value);
    Boolean getBoolean(String key, Boolean defVal);
    void putBoolean(String key, boolean value);
    int getInt(String key, int defValue);
    void putInt(String key, int value);
}
