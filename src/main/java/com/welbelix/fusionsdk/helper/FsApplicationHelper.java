/*
 * Forwards Application lifecycle events to the SDK's setup code and to an optional per-SDK proxy
 * listener. attachBaseContext loads the fusion configuration, then finds the proxy by the
 * configured SDK name and passes the context to it. onCreate relies on that configuration and
 * proxy, so it must come after attachBaseContext. onCreate creates the adapter, starts third-party
 * components and crash reporting, then forwards to the proxy. Configuration-change and terminate
 * events reach the proxy only when one was found. The reflectInvoke methods call
 * FusionSDKApplication lifecycle methods by name through MkUtil.reflectInvoke.
 */
package com.welbelix.fusionsdk.helper;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.welbelix.fusionsdk.FusionSDK;
import com.welbelix.fusionsdk.baseadapter.AdapterManager;
import com.welbelix.fusionsdk.inf.IApplicationListener;
import com.welbelix.fusionsdk.inf.IFusionApplication;
import com.welbelix.fusionsdk.util.DeviceUtils;
import com.welbelix.fusionsdk.util.MkLog;
import com.welbelix.fusionsdk.util.MkUtil;
import com.welbelix.fusionsdk.util.ThirdComponentsUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Locale;

/**
 * One shared instance; the proxy listener it holds links attachBaseContext to the later lifecycle
 * calls.
 */
public class FsApplicationHelper implements IFusionApplication {
    private static FsApplicationHelper instance;

    public static Handler FsHandler;
    /**
     * 代理应用
     */
    private IApplicationListener sdkAppListener;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static FsApplicationHelper getInstance() {
        if (instance == null) {
            instance = new FsApplicationHelper();
        }
        return instance;
    }

    @Override
    public void onCreate(Application application) {

        // Adapter setup and component setup each catch their own exceptions, so a failure in one
        // does not stop the other or the proxy call.
        initSdkAdapter(application);
        initComponents(application);

        if (sdkAppListener != null) {
            sdkAppListener.onProxyCreate(application);
        }
    }

    /**
     * Makes the text from start (inclusive) to end (exclusive) clickable; a tap parses content as
     * a URI and opens it with a view intent.
     */
    private static void setSpanString(final Application activity, SpannableString spanableInfo, final String content, int start, int end) {
        spanableInfo.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Uri uri = Uri.parse(content);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Starting an activity from an application context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void attachBaseContext(Context context) {
        // The configuration must be loaded before the proxy lookup, because the proxy class name
        // is built from the configured SDK name.
        initFusionConfig(context);

        sdkAppListener = initSdkProxyApplication();
        if (sdkAppListener != null) {
            sdkAppListener.onProxyAttachBaseContext(context);
        }
    }

    @Override
    public void onConfigurationChanged(Context context, Configuration newConfig) {
        // Does nothing when no proxy class was found.
        if (sdkAppListener != null) {
            sdkAppListener.onProxyConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onTerminate(Context context) {
        // Does nothing when no proxy class was found.
        if (sdkAppListener != null) {
            sdkAppListener.onTerminate();
        }
    }

    private static void initFusionConfig(Context context) {
        FusionConfigParamsHelper.getInstance().setFusionConfig(context);
    }

    private static void initSdkAdapter(Context context) {
        try {
            // If initAdapter throws, the error is logged and _adapter keeps its previous value.
            FusionSDK.getInstance()._adapter = AdapterManager.initAdapter(context);
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    private static void initComponents(Context context) {
        try {
            // Both steps share this try block, so if third-party setup throws, crash reporting is
            // never started.
            initThirdComponents(context, FusionConfigParamsHelper.getInstance().getSDKName());
            initBugly(context);
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    private static void initThirdComponents(Context context, String sdkName) {
        ThirdComponentsUtil.getInstance().init4Application(context, sdkName);
    }

    private static void initBugly(Context context) {
        String appID = FusionConfigParamsHelper.getInstance().getSDKParam("mk_bugly_appkey");
        String isDebugMode = FusionConfigParamsHelper.getInstance().getSDKParam("mk_bugly_debugmode");
        String channelTag = FusionConfigParamsHelper.getInstance().getSDKParam("mk_bugly_channeltag");
        boolean debugMode = false;
        // Debug mode is on only when the value is "true" in any letter case; null or any other
        // value leaves it off.
        if (isDebugMode != null) {
            if (isDebugMode.toLowerCase(Locale.US).equals("true")) {
                debugMode = true;
            }
        }
        // Without an app key, crash reporting is not started and the success flag is left unset.
        if (TextUtils.isEmpty(appID)) {
            MkLog.d("AppID为空 不进行BuglySDK初始化 ");
            return;
        }

        // An empty channel tag falls back to the SDK name; for example, SDK name Demo reports the
        // channel Demo.
        if (TextUtils.isEmpty(channelTag)) {
            channelTag = FusionConfigParamsHelper.getInstance().getSDKName();
        }

        if (!TextUtils.isEmpty(appID)) {
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            strategy.setAppChannel(channelTag);
            strategy.setAppVersion(DeviceUtils.getAppVersionName(context));
            strategy.setAppPackageName(context.getPackageName());
            CrashReport.initCrashReport(context, appID, debugMode, strategy);
            // Marks crash reporting as started in UsLocalSaveHelper, only after initCrashReport
            // returns without throwing.
            UsLocalSaveHelper.getInstance().setBuglyInitSuccess(true);
            MkLog.d("BuglySDK 初始化成功 ");
        }
    }

    private static IApplicationListener initSdkProxyApplication() {
        String sdkName = FusionConfigParamsHelper.getInstance().getSDKName();
        if (sdkName == null || sdkName.length() < 0) {
            return null;
        }
        // For example, SDK name "Demo" gives com.welbelix.fusionsdk.adapter.SDKdemoApplication. A
        // missing class means no proxy, and null is returned. The class needs a no-argument
        // constructor and must implement IApplicationListener, since a failed cast is not caught
        // here.
        String proxyAppName = "com.welbelix.fusionsdk.adapter.SDK" + sdkName.toLowerCase(Locale.US) + "Application";
        try {
            Class<?> delegate = Class.forName(proxyAppName);
            return (IApplicationListener) delegate.newInstance();
        } catch (ClassNotFoundException e) {
            // 该SDK没有代理Application
        } catch (InstantiationException e) {
            // The instantiation error is logged together with the class name, and null is
            // returned.
            MkLog.e(e.getMessage(), e);
            MkLog.e("创建" + proxyAppName + "失败");
        } catch (IllegalAccessException e) {
            MkLog.e(e.getMessage(), e);
        }
        return null;
    }

    /**
     * Calls fsOnCreate on FusionSDKApplication by name, with no arguments.
     */
    public void reflectInvokeFsOnCreate() {
        MkUtil.reflectInvoke("com.welbelix.fusionsdk.FusionSDKApplication", "fsOnCreate", new Object[0]);
    }

    public void reflectInvokeFsAttachBaseContext(Application application, Context base) {
        // If either argument is null, an error is logged and neither the application is stored nor
        // the call made.
        if (application == null) {
            MkLog.e("reflectInvokeFsAttachBaseContext, application is null");
            return;
        }
        if (base == null) {
            MkLog.e("reflectInvokeFsAttachBaseContext, base is null");
            return;
        }
        // The application is stored before fsAttachBaseContext runs, so it is already set while
        // that method executes.
        UsLocalSaveHelper.getInstance().setFsApplication(application);
        MkUtil.reflectInvoke("com.welbelix.fusionsdk.FusionSDKApplication", "fsAttachBaseContext", new Object[]{base});
    }

    public void reflectInvokeFsOnConfigurationChanged(Configuration newConfig) {
        // A null configuration is logged and not forwarded.
        if (newConfig == null) {
            MkLog.e("reflectInvokeFsOnConfigurationChanged, newConfig is null");
            return;
        }
        MkUtil.reflectInvoke("com.welbelix.fusionsdk.FusionSDKApplication", "fsOnConfigurationChanged", new Object[]{newConfig});
    }

    public void reflectInvokeFsOnTerminate() {
        // Calls fsOnTerminate on FusionSDKApplication by name, with no arguments.
        MkUtil.reflectInvoke("com.welbelix.fusionsdk.FusionSDKApplication", "fsOnTerminate", new Object[0]);
    }
}
