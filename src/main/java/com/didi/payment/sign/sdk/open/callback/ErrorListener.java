/*
 * Callback that receives an error number with a title and message for display.
 */
package com.didi.payment.sign.sdk.open.callback;

public interface ErrorListener {
    void onError(int errno, String title, String msg);
}
