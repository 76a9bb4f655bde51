package com.welbelix.fusionsdk.adapter;

import android.content.Context;
import android.content.res.Configuration;

import com.mk.sdk.utils.MiitHelper;
import com.mk.sdk.utils.biz.MKBizUtils;
import com.welbelix.fusionsdk.helper.UsLocalSaveHelper;
import com.welbelix.fusionsdk.inf.IApplicationListener;
import com.welbelix.fusionsdk.util.MkLog;

/**
 * The proxy application of the project's own channel SDK, com.mk.sdk. At create it keeps the apk's
 * channel as the BI creative and asks for the device ids, keeping the OAID for MKBizUtils.getImei.
 */
public class SDKmkApplication implements IApplicationListener {

    @Override
    public void onProxyAttachBaseContext(Context base) {
        MkLog.d("SDKmkApplication onProxyAttachBaseContext");
    }

    @Override
    public void onProxyCreate(Context context) {
        MkLog.d("SDKmkApplication onProxyCreate");
        UsLocalSaveHelper.getInstance().setBiCreative(MKBizUtils.getChannelFromApk(context, "mkchannel"));
        new MiitHelper(new MiitHelper.AppIdsUpdater() {
            @Override
            public void onIdsAvalid(String oaid, String vaid, String aaid) {
                UsLocalSaveHelper.getInstance().setDeviceOaid(oaid);
            }
        }).getDeviceIds(context);
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        MkLog.d("SDKmkApplication onProxyConfigurationChanged");
    }

    @Override
    public void onTerminate() {
        MkLog.d("SDKmkApplication onTerminate");
    }
}
