// Stand-in for Google Drive's API constants (no Play services on this host).
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Scope;

public final class Drive {
    /** The scope of the app's own hidden Drive folder. */
    public static final Scope SCOPE_APPFOLDER = new Scope("https://www.googleapis.com/auth/drive.appdata");

    private Drive() {
    }
}
