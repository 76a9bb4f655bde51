package com.welbelix.fusionsdk.inf;

import android.app.Activity;

/**
 * A BI heartbeat: no tip, and no retry on a network failure.
 */
public abstract class ApiBiTrackingRequestCallback extends MkRequestCallback {

    public ApiBiTrackingRequestCallback(Activity context, IFusionRequestCallback requestCallback) {
        super(context, "", requestCallback);
    }
}
