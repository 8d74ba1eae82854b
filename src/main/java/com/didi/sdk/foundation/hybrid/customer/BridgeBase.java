/*
 * Abstract base for a voice bridge: it holds the Callback that reports upload results, local
 * results and errors, and declares start, stop, doStart and the lifecycle hooks that subclasses
 * forward.
 */
package com.didi.sdk.foundation.hybrid.customer;

import android.app.Activity;

import org.json.JSONObject;

public abstract class BridgeBase {

    protected final Callback callback;

    protected BridgeBase(Callback callback, Activity activity) {
        this.callback = callback;
    }

    public abstract void start(JSONObject json);

    public abstract void stop();

    public abstract void onResume();

    public abstract void doStart(JSONObject json);

    public abstract void onPause();

    public abstract void onDestroy();

    public interface Callback {

        void onUploadFinish(JSONObject data);

        void onLocalFinish(JSONObject data);

        void onError(String msg);
    }
}
