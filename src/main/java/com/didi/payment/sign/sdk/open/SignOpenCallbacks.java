package com.didi.payment.sign.sdk.open;

/** What the sign kit tells its host. */
public final class SignOpenCallbacks {
    private SignOpenCallbacks() {
    }

    /** A sign's outcome: signed or not, with the channel's status code (StatusCode). */
    public interface SignCallback {
        void onSignResult(boolean success, int code);
    }
}
