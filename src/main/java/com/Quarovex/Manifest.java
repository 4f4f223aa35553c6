/*
 * Holds the app's custom permission name as a compile-time constant.
 */
package com.Quarovex;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.Quarovex.permission.JPUSH_MESSAGE";
    }

}
