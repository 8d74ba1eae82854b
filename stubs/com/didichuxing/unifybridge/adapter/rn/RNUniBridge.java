/*
 * Plain stand-in for the unify bridge kit (the maker's native-function bridge shared by the web
 * and React containers; not served by any registry). The kit's native functions are not part of
 * this app, so none is known here: a call answers null and the method list is empty.
 */
package com.didichuxing.unifybridge.adapter.rn;

import android.content.Context;

import org.json.JSONArray;

public class RNUniBridge implements IRNUniBridge {
    private Context context;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void callNative(String func, String param, Callback callback) {
        callback.onResult(null);
    }

    @Override
    public void callFusion(String cmd, String param, Callback callback) {
        callback.onResult(null);
    }

    @Override
    public void loadAllMethods(Callback callback) {
        callback.onResult(new JSONArray());
    }
}
