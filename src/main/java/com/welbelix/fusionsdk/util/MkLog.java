package com.welbelix.fusionsdk.util;

import android.util.Log;

/**
 * The SDK's log, for the fusion SDK and its channel SDK alike.
 */
public class MkLog {
    private static final String TAG = "FusionSDK";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }
}
