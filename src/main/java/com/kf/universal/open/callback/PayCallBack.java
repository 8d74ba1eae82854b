package com.kf.universal.open.callback;

/** A pay page's outcome for its host: paid, or left. */
public interface PayCallBack {
    void onPaySuccess();

    void onQuit();
}
