// Plain stand-in for the customer-service kit's voice message recorder (a device and a server that
// can't be had): it has no microphone or upload service, so every start is answered with an error
// and the page's lifecycle calls do nothing.
package com.didi.kefu;

import android.app.Activity;

import org.json.JSONObject;

public class KefuVoiceBridge {
    static final String NO_RECORDER = "voice recording is not available";

    private final KefuVoiceCallback callback;

    public KefuVoiceBridge(KefuVoiceCallback callback, Activity activity) {
        this.callback = callback;
    }

    public void start(JSONObject json) {
        doStart(json);
    }

    public void doStart(JSONObject json) {
        if (callback != null) {
            callback.onError(NO_RECORDER);
        }
    }

    public void stop() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
