package com.welbelix.fusionsdk.inf;

import android.content.Context;
import android.content.res.Configuration;

/**
 * A channel SDK's proxy application, com.welbelix.fusionsdk.adapter.SDK&lt;name&gt;Application, or a
 * third-party component that the components config lists: it gets the app's lifecycle calls.
 */
public interface IApplicationListener {

    void onProxyAttachBaseContext(Context base);

    void onProxyCreate(Context context);

    void onProxyConfigurationChanged(Configuration newConfig);

    void onTerminate();
}
