package com.welbelix.fusionsdk.inf;

/**
 * A game's callback for a fusion server call, on the main thread.
 */
public interface IFusionRequestCallback {

    /**
     * @param result the answer's data, as JSON text
     */
    void onSuccess(String result);

    void onFailed(String msg);
}
