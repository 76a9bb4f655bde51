package com.welbelix.fusionsdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.mk.sdk.utils.biz.MKBizUtils;
import com.welbelix.fusionsdk.constant.MkConstant;
import com.welbelix.fusionsdk.inf.IApplicationListener;

import java.util.Map;

public class ThirdComponentsUtil {
    private static ThirdComponentsUtil instance;

    public static ThirdComponentsUtil getInstance() {
        if (instance == null) {
            instance = new ThirdComponentsUtil();
        }
        return instance;
    }

    /**
     * Starts the components that the components config lists under the SDK's name, comma-separated
     * class names of IApplicationListener. A class that can't be created is logged and skipped.
     */
    public void init4Application(Context context, String sdkName) {
        Map<String, String> config = MKBizUtils.getAssetPropConfig(context, MkConstant.MK_COMPONENTS_FILENAME);
        if (config == null || TextUtils.isEmpty(config.get(sdkName))) {
            return;
        }
        for (String className : config.get(sdkName).split(",")) {
            try {
                IApplicationListener component = (IApplicationListener) Class.forName(className.trim()).newInstance();
                component.onProxyCreate(context);
            } catch (ReflectiveOperationException e) {
                MkLog.e(e.getMessage(), e);
            }
        }
    }
}
