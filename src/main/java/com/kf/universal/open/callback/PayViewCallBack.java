package com.kf.universal.open.callback;

/** A value or page a pay view hands to its host. */
public interface PayViewCallBack {
    void onCallback(String value);
}
