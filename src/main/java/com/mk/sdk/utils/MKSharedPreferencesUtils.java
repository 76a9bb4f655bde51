package com.mk.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welbelix.fusionsdk.constant.MkConstant;

/**
 * Values that the channel SDK keeps in the SDK's shared preferences, as text.
 */
public class MKSharedPreferencesUtils {

    public static void setParam(Context context, String key, Object object) {
        getPreferences(context).edit().putString(key, String.valueOf(object)).apply();
    }

    /**
     * The value kept under the key, else the default.
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        Object value = getPreferences(context).getAll().get(key);
        return value == null ? defaultObject : value;
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(MkConstant.SHARED_PREFS, Context.MODE_PRIVATE);
    }
}
