package com.didi.sdk.tpush;

/** Hears the push link's connection answers: 0 once connected, an error code when it fails or ends. */
public interface IConnectionRspListener {

    void onConnection(int retCode);
}
