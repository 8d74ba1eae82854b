package com.didi.payment.sign.sdk.open.listener;

/** What a sign channel tells of a sign: the channel's page opened, then the outcome. */
public interface SignListener {
    /** The channel's sign page was opened; the result comes once the user is back. */
    void onSignStart();

    /**
     * The outcome: errno 0 signed, 1 signed before, -2 to -8 failures (-4 refused by the server,
     * -5 no network, -6 app missing with its download address in errData, -7 WeChat missing,
     * -8 WeChat too old).
     */
    void onResult(int errno, String errMsg, String errData);
}
