/*
 * The ID card reader kit's network delay listener: average delay in ms, or an error code.
 */
package com.veltefen.idocr.sdk.listener;

public interface DelayCallback {
    void onResult(int delay);
}
