package com.welbelix.fusionsdk.util;

import java.util.HashMap;

public class PostParamesUtil {

    /**
     * The extra of a BI tracking event, as JSON text.
     */
    public static String getBiTrackingJsonStrExtStr(HashMap<String, Object> extHashMap) {
        return MkUtil.getJsonStr4Map(extHashMap);
    }
}
