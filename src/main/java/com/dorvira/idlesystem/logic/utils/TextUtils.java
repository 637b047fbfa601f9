/*
 * Turns identifiers into display text: optional translation, then a capital first letter and
 * spaces for underscores.
 */
package com.dorvira.idlesystem.logic.utils;

public class TextUtils {

    private static ITranslator currentTranslator;

    public static void setupTranslator(ITranslator translator){
        currentTranslator = translator;
    }

    /**
     * Example without a translator: "gold_ore" becomes "Gold ore"; an empty string throws at
     * charAt(0).
     */
    public static String namify(String string) {
        if(currentTranslator != null){
            string = currentTranslator.translate(string);
        }
        return (Character.toUpperCase(string.charAt(0))
                + string.substring(1)).replaceAll("_", " ");
    }
}
