package com.welbelix.fusionsdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceUtils {

    /**
     * The app's version name from its manifest, "" when it can't be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            MkLog.e(e.getMessage(), e);
            return "";
        }
    }
}
