package com.didi.payment.sign.sdk.open;

/** The sign kit's open calls' answers. */
public final class SignOpen {
    private SignOpen() {
    }

    /** A sign, cancel or status outcome: code 0 done, below 0 failed; data a failure's dialog as JSON. */
    public interface Callback {
        void onResult(int code, String msg, String data);
    }
}
