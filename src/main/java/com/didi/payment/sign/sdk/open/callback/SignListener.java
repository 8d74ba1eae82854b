/*
 * Sign outcome callback that adds success and failure notifications to the inherited error
 * callback.
 */
package com.didi.payment.sign.sdk.open.callback;

public interface SignListener extends ErrorListener {
    void onSuccess();
    void onFailure();
}
