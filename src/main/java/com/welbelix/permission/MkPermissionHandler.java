/*
 * Reports whether the app currently holds a given runtime permission, through one lazily created
 * shared handler.
 */
package com.welbelix.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public class MkPermissionHandler {
    private static MkPermissionHandler instance;

    /**
     * Creates the handler on first call without locking, so two threads racing here can each build
     * one.
     */
    public static MkPermissionHandler getInstance() {
        if (instance == null) {
            instance = new MkPermissionHandler();
        }
        return instance;
    }

    /**
     * Whether the app holds the permission.
     */
    public boolean checkSelfPermission(Context context, String permission) {
        // Compares against PERMISSION_GRANTED, so a denied or unknown permission gives false.
        return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
