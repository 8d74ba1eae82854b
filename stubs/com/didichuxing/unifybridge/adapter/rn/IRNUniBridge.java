/*
 * Plain stand-in for the unify bridge kit (the maker's native-function bridge shared by the web
 * and React containers; not served by any registry): what a React module calls it through.
 */
package com.didichuxing.unifybridge.adapter.rn;

import android.content.Context;

public interface IRNUniBridge {
    void setContext(Context context);

    void callNative(String func, String param, Callback callback);

    void callFusion(String cmd, String param, Callback callback);

    void loadAllMethods(Callback callback);

    /** Gets the call's result: a JSON object or array, another object, or null when nothing answered. */
    interface Callback {
        void onResult(Object result);
    }
}
