/*
 * Declares the app's push message permission name as a constant.
 */
package com.zv.baku2015;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.zv.baku2015.permission.C2D_MESSAGE";
    }
}
