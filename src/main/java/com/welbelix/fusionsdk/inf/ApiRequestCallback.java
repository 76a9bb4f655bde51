package com.welbelix.fusionsdk.inf;

import android.app.Activity;

import com.welbelix.fusionsdk.constant.MkConstant;

/**
 * A fusion server call: a network failure shows the reconnect dialog, whose OK repeats the call.
 */
public abstract class ApiRequestCallback extends MkRequestCallback {

    public ApiRequestCallback(Activity context, String tip, IFusionRequestCallback requestCallback) {
        super(context, tip, requestCallback);
        reconnMode = MkConstant.API_NERWORK_ERR_RECONN_OKCANCEL;
    }

    @Override
    public abstract void onNetworkErrOkCallback();
}
