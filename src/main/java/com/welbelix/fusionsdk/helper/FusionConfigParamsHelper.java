package com.welbelix.fusionsdk.helper;

import android.content.Context;

import com.mk.sdk.utils.biz.MKBizUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's config, a properties asset: the channel SDK's name and the SDK's params.
 */
public class FusionConfigParamsHelper {
    private static final String CONFIG_FILENAME = "mk_fusionsdk_config";

    private static FusionConfigParamsHelper instance;

    private Map<String, String> config = new HashMap<String, String>();

    public static FusionConfigParamsHelper getInstance() {
        if (instance == null) {
            instance = new FusionConfigParamsHelper();
        }
        return instance;
    }

    /**
     * Loads the config asset; without it every value is null.
     */
    public void setFusionConfig(Context context) {
        Map<String, String> assetConfig = MKBizUtils.getAssetPropConfig(context, CONFIG_FILENAME);
        config = assetConfig == null ? new HashMap<String, String>() : assetConfig;
    }

    public String getSDKName() {
        return getSDKParam("mk_sdk_name");
    }

    public String getSDKParam(String key) {
        return config.get(key);
    }
}
