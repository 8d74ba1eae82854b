/*
 * Callback that receives plain, warning and error log messages.
 */
package com.didi.sdk.map.mappoiselect.interfaces;

public interface LogCallback {

    void onMessage(String message);
    void onWarning(String message);
    void onError(String message);
}
