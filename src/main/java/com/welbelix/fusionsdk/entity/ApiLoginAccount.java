package com.welbelix.fusionsdk.entity;

import java.util.Map;

/**
 * A channel login that the fusion server is told of: its type, and the account detail that the
 * channel gave (sent as JSON).
 */
public class ApiLoginAccount {
    public String loginType;
    public Map<String, Object> accountDetail;

    public ApiLoginAccount(String loginType, Map<String, Object> accountDetail) {
        this.loginType = loginType;
        this.accountDetail = accountDetail;
    }
}
