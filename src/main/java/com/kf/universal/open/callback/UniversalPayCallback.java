package com.kf.universal.open.callback;

/** The outcome of a payment started through UniversalPayAPI. */
public interface UniversalPayCallback {
    void onSuccess();

    void onFailed();
}
