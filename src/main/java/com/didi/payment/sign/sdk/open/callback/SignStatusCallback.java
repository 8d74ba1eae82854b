package com.didi.payment.sign.sdk.open.callback;

/** A sign status: errno 0 signed, -3 not signed (errData its dialog as JSON: title, content), -4 refused, -5 no network. */
public interface SignStatusCallback {
    void onResult(int errno, String errMsg, String errData);
}
