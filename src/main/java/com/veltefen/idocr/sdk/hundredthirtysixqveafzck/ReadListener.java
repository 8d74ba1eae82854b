package com.veltefen.idocr.sdk.hundredthirtysixqveafzck;

import com.veltefen.idocr.e.ErrorMessages;
import com.veltefen.idocr.sdk.bean.VeltefenResult;
import com.veltefen.idocr.sdk.callback.ReadResultCallback;

/**
 * The ID card reader kit's read listener as the eID pages use it: onReadStart is the read's
 * start, onReadSuccess its success, onReadFailed its failure with the code and the kit's message
 * for it.
 */
public abstract class ReadListener implements ReadResultCallback {

    public void onReadStart() {
    }

    public abstract void onReadSuccess(VeltefenResult result);

    public abstract void onReadFailed(int code, String message);

    @Override
    public void onStart() {
        onReadStart();
    }

    @Override
    public void onSuccess(VeltefenResult result) {
        onReadSuccess(result);
    }

    @Override
    public void onFailed(int code) {
        onReadFailed(code, ErrorMessages.getErrorMessage(code));
    }
}
