/*
 * Forwards each Application lifecycle call to FsApplicationHelper, after the framework's own
 * handling has run. attachBaseContext keeps this Application in UsLocalSaveHelper. The static fs*
 * methods read it back from there, so onCreate, onConfigurationChanged and onTerminate pass the
 * kept app on rather than taking one as a parameter.
 */
package com.welbelix.fusionsdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.welbelix.fusionsdk.helper.FsApplicationHelper;
import com.welbelix.fusionsdk.helper.UsLocalSaveHelper;

/**
 * The SDK's Application, named in the app's manifest. A game whose own Application can't extend it
 * reaches the static fs* methods through FsApplicationHelper's reflectInvokeFs* methods, after
 * reflectInvokeFsAttachBaseContext has kept that Application.
 */
public class FusionSDKApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Stored before fsAttachBaseContext and so before onCreate; until something sets it,
        // getFsApplication returns null and the later fs* methods pass null on.
        UsLocalSaveHelper.getInstance().setFsApplication(this);
        fsAttachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        fsOnCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        fsOnConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        fsOnTerminate();
    }

    public static void fsAttachBaseContext(Context base) {
        FsApplicationHelper.getInstance().attachBaseContext(base);
    }

    public static void fsOnCreate() {
        FsApplicationHelper.getInstance().onCreate(UsLocalSaveHelper.getInstance().getFsApplication());
    }

    public static void fsOnConfigurationChanged(Configuration newConfig) {
        FsApplicationHelper.getInstance().onConfigurationChanged(UsLocalSaveHelper.getInstance().getFsApplication(), newConfig);
    }

    public static void fsOnTerminate() {
        FsApplicationHelper.getInstance().onTerminate(UsLocalSaveHelper.getInstance().getFsApplication());
    }
}
