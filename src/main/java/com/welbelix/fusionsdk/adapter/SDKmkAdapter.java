package com.welbelix.fusionsdk.adapter;

import com.welbelix.fusionsdk.baseadapter.BaseSDKAdapter;

/**
 * The adapter of the project's own channel SDK, com.mk.sdk.
 */
public class SDKmkAdapter extends BaseSDKAdapter {
}
