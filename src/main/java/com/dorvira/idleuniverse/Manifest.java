/*
 * Exposes the custom C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.dorvira.idleuniverse;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.dorvira.idleuniverse.permission.C2D_MESSAGE";
    }
}
