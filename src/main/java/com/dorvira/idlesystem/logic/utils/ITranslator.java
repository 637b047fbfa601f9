/*
 * Turns a key into its translated text.
 */
package com.dorvira.idlesystem.logic.utils;

public interface ITranslator {
    String translate(String key);
}
