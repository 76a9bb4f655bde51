package com.welbelix.fusionsdk;

import com.welbelix.fusionsdk.baseadapter.BaseSDKAdapter;

public class FusionSDK {
    private static FusionSDK instance;

    /**
     * The configured channel SDK's adapter, built when the app starts.
     */
    public BaseSDKAdapter _adapter;

    public static FusionSDK getInstance() {
        if (instance == null) {
            instance = new FusionSDK();
        }
        return instance;
    }
}
