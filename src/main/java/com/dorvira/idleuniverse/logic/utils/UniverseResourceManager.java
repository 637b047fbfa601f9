/*
 * Resolves keys to localized strings by name through Android resources. It falls back to returning
 * the key itself when no match is found.
 */
package com.dorvira.idleuniverse.logic.utils;

import android.content.Context;

import com.dorvira.idlesystem.logic.utils.ITranslator;
import com.dorvira.idlesystem.logic.utils.ResourceManager;
import com.orhanobut.logger.Logger;

public class UniverseResourceManager extends ResourceManager implements ITranslator {

    public UniverseResourceManager(Context context) {
        super(context);
    }

    @Override
    public String translate(String key) {
        try {
            // getIdentifier returns 0 when there is no string resource with this name; the key
            // then comes back unchanged, so a missing entry "foo" shows up as "foo".
            int resId = resources.getIdentifier(key, "string", packageName);
            if (resId != 0) {
                key = resources.getString(resId);
            }
        } catch (Exception e) {
            // Any lookup failure is only logged, and the key is returned as-is.
            Logger.d("ResourceManager " + key, e.getMessage());
        }

        return key;
    }

    public String getDescription(String key) {
        try {
            // The hint lives under the key plus "_hint", so "foo" looks up "foo_hint"; if that is
            // missing, the plain key "foo" is returned, not "foo_hint".
            int resId = resources.getIdentifier(key + "_hint", "string", packageName);
            if (resId != 0) {
                key = resources.getString(resId);
            }
        } catch (Exception e) {
            Logger.d("ResourceManager " + key, e.getMessage());
        }

        return key;
    }
}
