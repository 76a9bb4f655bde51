package com.welbelix.fusionsdk.inf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.welbelix.fusionsdk.constant.MkConstant;
import com.welbelix.fusionsdk.entity.FsInitParams;
import com.welbelix.fusionsdk.resource.utils.ResourceString;

import org.json.JSONException;

import java.util.HashMap;

/**
 * A request of MkNetWorker: it fills the request's data, and gets its answer or its network failure
 * on the main thread.
 */
public abstract class MkRequestCallback {
    protected final Activity context;
    /**
     * Shown while the request runs, when not empty.
     */
    public final String tip;
    protected final IFusionRequestCallback requestCallback;
    /**
     * One of MkConstant.API_NERWORK_ERR_RECONN_*: whether a network failure shows the reconnect
     * dialog, and with which buttons.
     */
    protected int reconnMode = MkConstant.API_NERWORK_ERR_RECONN_NONE;

    public MkRequestCallback(Activity context, String tip, IFusionRequestCallback requestCallback) {
        this.context = context;
        this.tip = tip;
        this.requestCallback = requestCallback;
    }

    public abstract void handleDataMap(FsInitParams fsInitParams, HashMap<String, Object> dataMap) throws JSONException;

    /**
     * Takes the server's answer to the request of that code; true when it succeeded.
     */
    public boolean onRequestCallback(int resultCode, boolean isUseTip, String resultJson) {
        onSuccess(resultJson);
        return true;
    }

    /**
     * The reconnect dialog's OK.
     */
    public void onNetworkErrOkCallback() {
    }

    public void onNetworkError() {
        if (reconnMode == MkConstant.API_NERWORK_ERR_RECONN_NONE) {
            onFailed(ResourceString.getString("fs_msg_request_net_failed"));
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(ResourceString.getString("fs_msg_net_connect_failed"))
                .setMessage(ResourceString.getString("fs_msg_check_net"))
                .setCancelable(false)
                .setPositiveButton(ResourceString.getString("fs_msg_agree"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onNetworkErrOkCallback();
                    }
                });
        if (reconnMode == MkConstant.API_NERWORK_ERR_RECONN_OKCANCEL) {
            builder.setNegativeButton(ResourceString.getString("fs_msg_cancel"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onFailed(ResourceString.getString("fs_msg_request_net_failed"));
                }
            });
        }
        builder.show();
    }

    protected void onSuccess(String result) {
        if (requestCallback != null) {
            requestCallback.onSuccess(result);
        }
    }

    protected void onFailed(String msg) {
        if (requestCallback != null) {
            requestCallback.onFailed(msg);
        }
    }
}
