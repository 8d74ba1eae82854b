package com.didi.payment.sign.sdk.sign;

import android.content.Context;

import com.didi.payment.sign.sdk.open.callback.SignCallback;

/** What the polled sign channels share: the poll of the sign's status through the sign manager. */
public abstract class BasePayImpl {
    protected Context context;
    protected SignCallback callback;
    /** The sign channel this channel was made for: the one whose sign status is polled. */
    protected int channelId;
    /** The channel's time bound of its poll; the sign manager's polling plan bounds the poll. */
    protected int pollTimeout;
    private final SignManager signManager;

    public BasePayImpl(Context context) {
        this.context = context;
        signManager = new SignManager(context);
    }

    protected void notifySignSuccess() {
        if (callback != null) {
            callback.onResult(0, "", null);
            callback.onSignFinished();
        }
    }

    /** Stops the status poll; its outcome is no longer told. */
    public void destroy() {
        signManager.stop();
        callback = null;
    }

    /** Polls the pay server for the sign's status; the manager reports one outcome. */
    protected void startPolling() {
        if (callback != null) {
            callback.onSignLoading();
        }
        signManager.poll(channelId, (code, msg, data) -> {
            if (callback != null) {
                callback.onResult(code, msg, data);
                callback.onSignFinished();
            }
        });
    }
}
