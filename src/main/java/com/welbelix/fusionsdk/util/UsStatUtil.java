package com.welbelix.fusionsdk.util;

import android.app.Activity;

import com.mk.sdk.utils.biz.MKBizUtils;

public class UsStatUtil {

    /**
     * The device id that the channel SDK works out: the IMEI, else the OAID, else the client id,
     * which is created or restored first.
     */
    public static String getDeviceID(Activity activity) {
        MKBizUtils.setMkClientUUID(activity);
        return MKBizUtils.getImei(activity);
    }
}
