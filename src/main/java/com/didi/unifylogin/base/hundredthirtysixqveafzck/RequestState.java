/*
 * Process-wide static store for the current network options, log callback and hook.
 * RequestDispatcher.dispatch sets all three together, and the public getters let any code read
 * them. Each field is null until its setter is first called.
 */
package com.didi.unifylogin.base.hundredthirtysixqveafzck;

import com.didi.unifylogin.base.log.LogCallback;
import com.didi.unifylogin.base.net.NetHook;
import com.didi.unifylogin.base.net.NetOptions;

public class RequestState {

    private static NetOptions options;
    private static LogCallback callback;
    private static NetHook hook;

    public static NetOptions getOptions() {
        return options;
    }

    public static void setOptions(NetOptions options) {
        RequestState.options = options;
    }

    public static LogCallback getCallback() {
        return callback;
    }

    public static void setCallback(LogCallback callback) {
        RequestState.callback = callback;
    }

    public static NetHook getHook() {
        return hook;
    }

    public static void setHook(NetHook hook) {
        RequestState.hook = hook;
    }
}
