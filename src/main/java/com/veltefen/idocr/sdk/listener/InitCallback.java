/*
 * The ID card reader kit's init listener.
 */
package com.veltefen.idocr.sdk.listener;

public interface InitCallback {
    void onSuccess();

    void onFailed(int code);
}
