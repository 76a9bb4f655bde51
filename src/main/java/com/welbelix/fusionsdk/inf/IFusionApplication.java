package com.welbelix.fusionsdk.inf;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The Application lifecycle calls that the SDK takes from the app.
 */
public interface IFusionApplication {

    void onCreate(Application application);

    void attachBaseContext(Context context);

    void onConfigurationChanged(Context context, Configuration newConfig);

    void onTerminate(Context context);
}
