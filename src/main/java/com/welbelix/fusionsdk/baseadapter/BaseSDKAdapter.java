package com.welbelix.fusionsdk.baseadapter;

/**
 * A channel SDK's adapter, com.welbelix.fusionsdk.adapter.SDK&lt;name&gt;Adapter, that AdapterManager
 * creates when the app starts.
 */
public abstract class BaseSDKAdapter {
}
