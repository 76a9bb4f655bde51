package com.welbelix.fusionsdk.entity;

/**
 * An order of the fusion server: the game fills it from the pay call's answer, whose notifyUrl is
 * where the pay notify goes.
 */
public class FsOrderInfo {
    private String usNotifyUrl;

    public String getUsNotifyUrl() {
        return usNotifyUrl;
    }

    public void setUsNotifyUrl(String usNotifyUrl) {
        this.usNotifyUrl = usNotifyUrl;
    }
}
