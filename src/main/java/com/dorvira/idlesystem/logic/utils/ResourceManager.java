/*
 * Resolves drawable ids by name through the given Context's Resources and package name, falling
 * back to a drawable named "transparent" when a name is not found.
 */
package com.dorvira.idlesystem.logic.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Log;

import com.orhanobut.logger.Logger;

public class ResourceManager {

    protected Resources resources;
    protected String packageName;

    public ResourceManager(Context ctx) {
        resources = ctx.getResources();
        packageName = ctx.getPackageName();
    }

    public Resources getResources() {
        return resources;
    }

    public Drawable getDrawable(int id) {
        return ResourcesCompat.getDrawable(resources, id, null);
    }

    public int getDrawableResource(String name) {
        return getDrawableResource(name, "");
    }

    public int getInactiveDrawableResource(String name) {
        return getDrawableResource(name, "_inactive");
    }

    public int getSaveDrawableResource() {
        return getDrawableResource("save_icon");
    }

    /**
     * The state is appended directly to the name, so ("ship", "_inactive") looks up
     * "ship_inactive". getIdentifier returns 0 for unknown names, which triggers the fallback; if
     * "transparent" is missing too, the result is still 0.
     */
    public int getDrawableResource(String name, String state) {
        int id = 0;
        try {
            id = resources.getIdentifier(name + state, "drawable", packageName);
        } catch (Exception ex) {
            Log.d("ResourceManager " + name, ex.getMessage());
        }
        if (id == 0) {
            Logger.d("Not found drawable : " + name + state);
            id = resources.getIdentifier("transparent", "drawable", packageName);
        }
        return id;
    }
}
