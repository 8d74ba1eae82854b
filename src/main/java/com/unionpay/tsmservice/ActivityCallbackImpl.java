/*
 * Receives activity results and forwards each one to the ITsmActivityCallback that the owning
 * TsmClient holds under callback type 1000 and the client's current key.
 */
package com.unionpay.tsmservice;

import android.os.Bundle;

public final class ActivityCallbackImpl extends ActivityCallbackStub {

    final TsmClient client;
    private final int callbackType;

    public ActivityCallbackImpl(TsmClient client) {
        super();
        this.client = client;
        this.callbackType = 1000;
    }

    @Override
    public final void onResult(String first, String second, int resultCode, Bundle data) {
        // The lookup must run before the removal below, or the callback would already be gone when
        // the result is dispatched.
        ITsmActivityCallback callback = (ITsmActivityCallback) TsmClient.getCallbacks(this.client, this.callbackType).get(TsmClient.getCurrentKey(this.client));
        TsmClient.dispatchActivityResult(callback, first, second, resultCode, data);
        // The entry is removed only after dispatch, so a registered callback serves one result.
        TsmClient.getCallbacks(this.client, this.callbackType).remove(TsmClient.getCurrentKey(this.client));
    }
}
