/*
 * Base for callers that only handle success: failures are logged at error level and otherwise
 * ignored.
 */
package com.didichuxing.tracklib.component.http.listener;

import android.util.Log;

import com.didichuxing.tracklib.component.http.ErrorBean;

public abstract class SuccessHttpListener<V> implements HttpListener<V> {

    private final static String TAG = "SuccessHttpListener";

    @Override
    public void onHttpFailure(ErrorBean error) {
        Log.e(TAG, "[onHttpFailure] " + error);
    }
}
