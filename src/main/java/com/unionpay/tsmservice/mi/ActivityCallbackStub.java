/*
 * Receives activity results from the remote service and routes each one to an
 * ITsmActivityCallback. That callback is held in a map obtained from TsmServiceClient and keyed by
 * the client's current key, and its entry is cleared after delivery.
 */
package com.unionpay.tsmservice.mi;

import android.os.Bundle;

public final class ActivityCallbackStub extends TsmActivityCallbackStub {
    final TsmServiceClient service;
    private int mapKey = 1000;

    public ActivityCallbackStub(TsmServiceClient service) {
        super();
        this.service = service;
    }

    // Forwards the result to the registered activity callback, then removes that callback.
    @Override
    public final void onResult(String type, String message, int code, Bundle extras) {
        TsmServiceClient.deliverActivityResult((ITsmActivityCallback) TsmServiceClient.getCallbackMap(this.service, this.mapKey)
            .get(TsmServiceClient.getCurrentKey(this.service)), type, message, code, extras);
        // Removal runs only after delivery, so the entry still exists while the callback handles
        // the result; a key with no entry gives null from get, and that null is passed on.
        TsmServiceClient.getCallbackMap(this.service, this.mapKey)
            .remove(TsmServiceClient.getCurrentKey(this.service));
    }
}
