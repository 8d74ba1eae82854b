package com.veltefen.idocr.sdk.hundredthirtysixqveafzck;

import com.veltefen.idocr.sdk.listener.InitCallback;

/**
 * The ID card reader kit's init listener as the eID pages use it: onInitSuccess is the kit's
 * success, onInitFailed with a code its failure.
 */
public abstract class InitListener implements InitCallback {

    public abstract void onInitSuccess();

    public abstract void onInitFailed(int errorCode);

    @Override
    public void onSuccess() {
        onInitSuccess();
    }

    @Override
    public void onFailed(int code) {
        onInitFailed(code);
    }
}
