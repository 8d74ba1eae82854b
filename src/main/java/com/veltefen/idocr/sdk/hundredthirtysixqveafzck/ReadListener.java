package com.veltefen.idocr.sdk.hundredthirtysixqveafzck;

import com.veltefen.idocr.e.ErrorMessages;
import com.veltefen.idocr.sdk.bean.VeltefenResult;
import com.veltefen.idocr.sdk.callback.ReadResultCallback;

/**
 * The ID card reader kit's read listener under the hidden names the eID pages give it: the
 * no-argument form is the read's start, the result form its success, the code and message form
 * its failure (the kit's message for the code).
 */
public abstract class ReadListener implements ReadResultCallback {

    public void hundredthirtysixqveafzck() {
    }

    public abstract void hundredthirtysixqveafzck(VeltefenResult result);

    public abstract void hundredthirtysixqveafzck(int code, String message);

    @Override
    public void onStart() {
        hundredthirtysixqveafzck();
    }

    @Override
    public void onSuccess(VeltefenResult result) {
        hundredthirtysixqveafzck(result);
    }

    @Override
    public void onFailed(int code) {
        hundredthirtysixqveafzck(code, ErrorMessages.getErrorMessage(code));
    }
}
