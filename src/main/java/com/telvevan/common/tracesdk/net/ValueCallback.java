/*
 * Callback receiving either a string result or an integer status.
 */
package com.telvevan.common.tracesdk.net;

public interface ValueCallback {

    void onResult(String value);

    void onResult(int status);
}
