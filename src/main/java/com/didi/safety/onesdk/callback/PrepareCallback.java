/*
 * Reports the outcome of preparation. A failure arrives either as an exception or as a message
 * string.
 */
package com.didi.safety.onesdk.callback;

public interface PrepareCallback {
    void onSuccess();
    void onError(Exception e);
    void onError(String message);
}
