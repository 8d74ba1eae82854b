/*
 * The ID card reader kit's log listener.
 */
package com.veltefen.idocr.sdk.log;

public interface LogCallback {
    void onLog(String msg);

    void onException(Exception e);
}
