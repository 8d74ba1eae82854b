package com.didi.payment.sign.sdk.open.callback;

/** What a sign channel tells of a sign: its result is being asked for, the outcome, the end. */
public interface SignCallback {
    void onSignLoading();

    /** errno 0 signed; below 0 failed (-3 not signed, its dialog as JSON in errType, -4 refused, -5 no network). */
    void onResult(int errno, String errMsg, String errType);

    void onSignFinished();
}
