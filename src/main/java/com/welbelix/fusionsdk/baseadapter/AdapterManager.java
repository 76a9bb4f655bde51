package com.welbelix.fusionsdk.baseadapter;

import android.content.Context;

import com.welbelix.fusionsdk.helper.FusionConfigParamsHelper;

import java.util.Locale;

public class AdapterManager {

    /**
     * Creates the adapter of the configured SDK, named from the SDK name as its proxy application
     * is: "mk" gives com.welbelix.fusionsdk.adapter.SDKmkAdapter. Throws when there is none.
     */
    public static BaseSDKAdapter initAdapter(Context context) throws Exception {
        String sdkName = FusionConfigParamsHelper.getInstance().getSDKName();
        String adapterName = "com.welbelix.fusionsdk.adapter.SDK" + sdkName.toLowerCase(Locale.US) + "Adapter";
        return (BaseSDKAdapter) Class.forName(adapterName).newInstance();
    }
}
