// Stand-in for Fabric (io.fabric.sdk.android.Fabric): the service is gone, so starting kits only logs.
package io.fabric.sdk.android;

import android.content.Context;

import com.orhanobut.logger.Logger;

public final class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Logger.d("Fabric: %s started (nothing is sent)", kit.getClass().getSimpleName());
        }
    }
}
