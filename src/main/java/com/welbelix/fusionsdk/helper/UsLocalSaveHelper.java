package com.welbelix.fusionsdk.helper;

import android.app.Application;

import java.util.Map;

/**
 * What the SDK keeps while the app runs: the app, the login's token, user id and account detail,
 * the BI creative, the device's OAID and whether Bugly started.
 */
public class UsLocalSaveHelper {
    private static UsLocalSaveHelper instance;

    private Application fsApplication;
    private boolean buglyInitSuccess;
    private String fusionToken = "";
    private long accountID;
    private Map<String, Object> usPayExts;
    private String biCreative = "";
    private String deviceOaid = "";

    public static UsLocalSaveHelper getInstance() {
        if (instance == null) {
            instance = new UsLocalSaveHelper();
        }
        return instance;
    }

    public Application getFsApplication() {
        return fsApplication;
    }

    public void setFsApplication(Application fsApplication) {
        this.fsApplication = fsApplication;
    }

    public boolean isBuglyInitSuccess() {
        return buglyInitSuccess;
    }

    public void setBuglyInitSuccess(boolean buglyInitSuccess) {
        this.buglyInitSuccess = buglyInitSuccess;
    }

    public String getFusionToken() {
        return fusionToken;
    }

    public void setFusionToken(String fusionToken) {
        this.fusionToken = fusionToken;
    }

    /**
     * The fusion user id, 0 before a login.
     */
    public long getAccountID() {
        return accountID;
    }

    public void setAccountID(long accountID) {
        this.accountID = accountID;
    }

    /**
     * The account detail of the login, sent with each order as its user info.
     */
    public Map<String, Object> getUsPayExts() {
        return usPayExts;
    }

    public void setUsPayExts(Map<String, Object> usPayExts) {
        this.usPayExts = usPayExts;
    }

    /**
     * The apk's channel, sent with the BI heartbeat as its creative.
     */
    public String getBiCreative() {
        return biCreative;
    }

    public void setBiCreative(String biCreative) {
        this.biCreative = biCreative;
    }

    public String getDeviceOaid() {
        return deviceOaid;
    }

    public void setDeviceOaid(String deviceOaid) {
        this.deviceOaid = deviceOaid;
    }
}
