package com.dorvira.idlesystem.ui.utils;

import android.content.Context;

public class SizeConverters {

    /**
     * Density-independent pixels to pixels for the context's screen, rounded.
     */
    public static int convertDpToPixel(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
