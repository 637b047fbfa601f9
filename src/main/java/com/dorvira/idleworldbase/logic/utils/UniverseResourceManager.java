/*
 * Looks up Android string resources by name at runtime, returning the given name itself when no
 * such string exists or the lookup throws. translate uses the name as given; getDescription
 * appends _hint to it.
 */
package com.dorvira.idleworldbase.logic.utils;

import android.content.Context;

import com.dorvira.idlesystem.logic.utils.ITranslator;
import com.dorvira.idlesystem.logic.utils.ResourceManager;
import com.orhanobut.logger.Logger;

public class UniverseResourceManager extends ResourceManager implements ITranslator {
    public UniverseResourceManager(Context context) {
        super(context);
    }

    @Override // com.dorvira.idlesystem.logic.utils.ITranslator
    public String translate(String resourceSet) {
        try {
            // getIdentifier returns 0 when nothing matches; for example, translate("iron") returns
            // the iron string if one exists, otherwise "iron".
            int id = this.resources.getIdentifier(resourceSet, "string", this.packageName);
            if (id != 0) {
                return this.resources.getString(id);
            }
            return resourceSet;
        } catch (Exception ex) {
            Logger.d("ResourceManager " + resourceSet, ex.getMessage());
            return resourceSet;
        }
    }

    public String getDescription(String resourceSet) {
        try {
            int id = this.resources.getIdentifier(resourceSet + "_hint", "string", this.packageName);
            if (id != 0) {
                return this.resources.getString(id);
            }
            // The fallback is the bare name, not the name with _hint.
            return resourceSet;
        } catch (Exception ex) {
            Logger.d("ResourceManager " + resourceSet, ex.getMessage());
            return resourceSet;
        }
    }
}
