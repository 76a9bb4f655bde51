// Stand-in for Bugly's CrashReport (served only as an AAR, and it would report to its maker's
// servers): it keeps what initCrashReport was given, for a run to read.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static String initAppId;
    public static boolean initDebugMode;
    public static UserStrategy initStrategy;

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        initAppId = appId;
        initDebugMode = isDebug;
        initStrategy = strategy;
    }

    public static class UserStrategy {
        private String appChannel;
        private String appVersion;
        private String appPackageName;

        public UserStrategy(Context context) {
        }

        public void setAppChannel(String appChannel) { this.appChannel = appChannel; }

        public void setAppVersion(String appVersion) { this.appVersion = appVersion; }

        public void setAppPackageName(String appPackageName) { this.appPackageName = appPackageName; }

        public String getAppChannel() { return appChannel; }

        public String getAppVersion() { return appVersion; }
    }
}
