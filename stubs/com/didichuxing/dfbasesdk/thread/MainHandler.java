/*
 * Base kit of the verification SDKs: the main thread's handler under the name its callers use
 * (ThreadHelper's).
 */
package com.didichuxing.dfbasesdk.thread;

import android.os.Handler;

public final class MainHandler {
    private MainHandler() {
    }

    public static Handler get() {
        return ThreadHelper.getMainHandler();
    }
}
