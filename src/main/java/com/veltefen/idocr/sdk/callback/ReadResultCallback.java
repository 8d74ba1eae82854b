/*
 * The ID card reader kit's read listener.
 */
package com.veltefen.idocr.sdk.callback;

import com.veltefen.idocr.sdk.bean.VeltefenResult;

public interface ReadResultCallback {
    void onStart();

    void onSuccess(VeltefenResult result);

    void onFailed(int code);
}
