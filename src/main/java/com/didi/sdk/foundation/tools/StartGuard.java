// The foundation kit's start guard: a page start is to come from the main thread; one from another
// thread is logged with its caller (the start itself goes on).
package com.didi.sdk.foundation.tools;

import android.os.Looper;

import com.didi.sdk.business.api.Logger;

public final class StartGuard {

    private StartGuard() {
    }

    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            String caller = stack.length > 3 ? stack[3].toString() : "";
            Logger.getInstance().info("StartGuard: a page start off the main thread from " + caller);
        }
    }
}
