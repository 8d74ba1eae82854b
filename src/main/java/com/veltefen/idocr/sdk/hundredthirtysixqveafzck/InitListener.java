package com.veltefen.idocr.sdk.hundredthirtysixqveafzck;

import com.veltefen.idocr.sdk.listener.InitCallback;

/**
 * The ID card reader kit's init listener under the hidden names the eID pages give it: the
 * no-argument form is the kit's success, the one with a code its failure.
 */
public abstract class InitListener implements InitCallback {

    public abstract void hundredthirtysixqveafzck();

    public abstract void hundredthirtysixqveafzck(int errorCode);

    @Override
    public void onSuccess() {
        hundredthirtysixqveafzck();
    }

    @Override
    public void onFailed(int code) {
        hundredthirtysixqveafzck(code);
    }
}
