/*
 * Checks that the SDK starts from the shipped config both when the manifest's FusionSDKApplication
 * is the app and when a game's own Application forwards its lifecycle through FsApplicationHelper.
 * Start-up picks the SDK name and adapter, sets up Bugly through CrashReport, saves the
 * application and fetches the OAID. Later lifecycle calls reach the proxy application, which logs
 * each one under the SDK tag.
 */
package com.welbelix.fusionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.welbelix.fusionsdk.adapter.SDKmkAdapter;
import com.welbelix.fusionsdk.helper.FsApplicationHelper;
import com.welbelix.fusionsdk.helper.FusionConfigParamsHelper;
import com.welbelix.fusionsdk.helper.UsLocalSaveHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FusionSDKStartTest {

    /** A game's own Application, which starts the SDK through FsApplicationHelper. */
    static class GameApplication extends Application {
        /**
         * Calls the two hooks in the order the system uses, since the helper needs the base
         * context before onCreate.
         */
        void start(Context base) {
            attachBaseContext(base);
            onCreate();
        }

        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            // Passes the game app and its base context to the helper, which later appears as the
            // saved Fs application.
            FsApplicationHelper.getInstance().reflectInvokeFsAttachBaseContext(this, base);
        }

        @Override
        public void onCreate() {
            super.onCreate();
            FsApplicationHelper.getInstance().reflectInvokeFsOnCreate();
        }
    }

    /**
     * Keeps the SDK-tag messages that begin with "SDKmkApplication" and drops that prefix and its
     * space. For example "SDKmkApplication onProxyCreate" becomes "onProxyCreate".
     */
    private static List<String> proxyLogs() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FusionSDK")) {
            if (item.msg.startsWith("SDKmkApplication")) {
                messages.add(item.msg.substring("SDKmkApplication ".length()));
            }
        }
        return messages;
    }

    /**
     * Reads what CrashReport's init recorded and what UsLocalSaveHelper stores, so it checks a
     * start that already happened.
     */
    private static void assertStartedWithShippedConfig(Application app) {
        assertEquals("mk", FusionConfigParamsHelper.getInstance().getSDKName());
        assertTrue(FusionSDK.getInstance()._adapter instanceof SDKmkAdapter);
        assertEquals("fs_demo_appkey", CrashReport.initAppId);
        assertTrue(CrashReport.initDebugMode);
        assertEquals("mk", CrashReport.initStrategy.getAppChannel());
        assertEquals("1.8.8", CrashReport.initStrategy.getAppVersion());
        assertTrue(UsLocalSaveHelper.getInstance().isBuglyInitSuccess());
        assertEquals(app, UsLocalSaveHelper.getInstance().getFsApplication());
    }

    @Test
    public void manifestApplicationStartsTheSdkAndForwardsItsLifecycle() {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest names FusionSDKApplication, so Robolectric has already started the SDK
        // before the test body runs.
        assertTrue(app instanceof FusionSDKApplication);
        assertStartedWithShippedConfig(app);
        // The stand-in device reports no OAID, which MiitHelper gives as "unknown".
        assertEquals("unknown", UsLocalSaveHelper.getInstance().getDeviceOaid());

        app.onConfigurationChanged(new Configuration());
        app.onTerminate();
        // The list holds the two start-up calls followed by the two forwarded here, each once and
        // in order.
        assertEquals(Arrays.asList("onProxyAttachBaseContext", "onProxyCreate", "onProxyConfigurationChanged", "onTerminate"), proxyLogs());
    }

    @Test
    public void gameApplicationStartsTheSdkThroughReflection() {
        // Sets the OAID the next request will see, so this start can be told apart from the
        // manifest start.
        MdidSdkHelper.setDevice(0, "game-oaid", "game-vaid", "game-aaid");
        // Clears values the manifest start already set, so the assertions prove that this start
        // sets them again.
        CrashReport.initAppId = null;
        FusionSDK.getInstance()._adapter = null;
        // Clears the log so proxyLogs sees only this start and the calls that follow.
        ShadowLog.clear();
        GameApplication game = new GameApplication();
        try {
            // Uses the real base context so the assets hold the shipped SDK config.
            game.start(RuntimeEnvironment.getApplication().getBaseContext());
            assertStartedWithShippedConfig(game);
            assertEquals("game-oaid", UsLocalSaveHelper.getInstance().getDeviceOaid());

            // GameApplication does not override these two hooks, so the test calls the helper
            // directly, as a game would.
            FsApplicationHelper.getInstance().reflectInvokeFsOnConfigurationChanged(new Configuration());
            FsApplicationHelper.getInstance().reflectInvokeFsOnTerminate();
            assertEquals(Arrays.asList("onProxyAttachBaseContext", "onProxyCreate", "onProxyConfigurationChanged", "onTerminate"), proxyLogs());
        } finally {
            MdidSdkHelper.setDevice(0, "", "", "");
        }
    }

    @Test
    public void withoutBuglyAppKeyBuglyIsNotStarted() {
        // Clears the Bugly state first, so the assertions below reflect only this start.
        CrashReport.initAppId = null;
        UsLocalSaveHelper.getInstance().setBuglyInitSuccess(false);
        // A base context whose assets hold no SDK config.
        Context base = new ContextWrapper(RuntimeEnvironment.getApplication().getBaseContext()) {
            @Override
            public AssetManager getAssets() {
                // System assets hold no app files, so no SDK config can be read.
                return Resources.getSystem().getAssets();
            }
        };
        new GameApplication().start(base);

        // Without config there is no Bugly key, and start-up skips CrashReport rather than
        // failing.
        assertNull(FusionConfigParamsHelper.getInstance().getSDKParam("mk_bugly_appkey"));
        assertNull(CrashReport.initAppId);
        assertFalse(UsLocalSaveHelper.getInstance().isBuglyInitSuccess());
    }
}
