/*
 * Judges a fusion server answer by its code field, then reports success with the data part or
 * failure with one shared message.
 */
package com.welbelix.fusionsdk.inf;

import android.app.Activity;

import com.welbelix.fusionsdk.resource.utils.ResourceString;
import com.welbelix.fusionsdk.util.MkLog;
import com.welbelix.fusionsdk.util.MkUtil;

import org.json.JSONObject;

/**
 * A fusion server call whose answer is {"code":0,"data":{...}} on success; the game's callback gets
 * the data. Any other answer is a server error.
 */
public abstract class ApiFusionRequestCallback extends ApiRequestCallback {

    public ApiFusionRequestCallback(Activity context, String tip, IFusionRequestCallback requestCallback) {
        super(context, tip, requestCallback);
    }

    public ApiFusionRequestCallback(Activity context, IFusionRequestCallback requestCallback) {
        this(context, "", requestCallback);
    }

    @Override
    public boolean onRequestCallback(int resultCode, boolean isUseTip, String resultJson) {
        try {
            // Empty or non-JSON text throws and lands in the failure path; this includes the ""
            // that MkNetWorker passes when the request data can't be built.
            JSONObject content = new JSONObject(resultJson);
            if (content.getInt("code") == 0) {
                // A missing data field gives "", not null.
                onSuccess(content.optString("data"));
                return true;
            }
            MkLog.e("request " + resultCode + " failed: " + resultJson);
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
        String msg = ResourceString.getString("fs_msg_request_api_failed");
        // MkNetWorker sets this tip flag for POST requests only.
        if (isUseTip) {
            MkUtil.showTip(context, msg);
        }
        onFailed(msg);
        return false;
    }
}
