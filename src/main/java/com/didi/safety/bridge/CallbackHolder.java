package com.didi.safety.bridge;

import com.didi.onehybrid.jsbridge.JsCallback;

/**
 * The page callback of the bridge flow in progress.
 */
public final class CallbackHolder {
    private static volatile JsCallback callback;

    private CallbackHolder() {
    }

    public static void setCallback(JsCallback cb) {
        callback = cb;
    }

    public static JsCallback getCallback() {
        return callback;
    }
}
