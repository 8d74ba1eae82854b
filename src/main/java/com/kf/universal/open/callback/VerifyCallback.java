package com.kf.universal.open.callback;

/** The verify page's outcome: the verified channel and its auth code, or the channel and an error code. */
public interface VerifyCallback {
    void onSuccess(int channelId, String authCode);

    void onError(int channelId, int errorCode);
}
