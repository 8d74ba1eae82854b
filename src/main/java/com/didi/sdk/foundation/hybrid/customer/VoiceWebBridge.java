/*
 * Adapts the kefu voice bridge to BridgeBase: each method forwards to one KefuVoiceBridge
 * instance, and its result callbacks pass straight through to the Callback given at construction.
 */
package com.didi.sdk.foundation.hybrid.customer;

import android.app.Activity;

import org.json.JSONObject;

public class VoiceWebBridge extends BridgeBase {

    private final com.didi.kefu.KefuVoiceBridge kefuBridge;

    VoiceWebBridge(Callback callback, Activity activity) {
        super(callback, activity);
        // callback here is the constructor parameter, the same object the superclass stores, so
        // results reach whoever created this bridge.
        kefuBridge = new com.didi.kefu.KefuVoiceBridge(new com.didi.kefu.KefuVoiceCallback() {
            @Override public void onUploadFinish(JSONObject result) {
                callback.onUploadFinish(result);
            }

            @Override public void onLocalFinish(JSONObject result) {
                callback.onLocalFinish(result);
            }

            @Override public void onError(String error) {
                callback.onError(error);
            }
        }, activity);
    }

    @Override
    public void doStart(JSONObject json) {
        kefuBridge.doStart(json);
    }

    @Override
    public void stop() {
        kefuBridge.stop();
    }

    @Override
    public void onResume() {kefuBridge.onResume();}

    @Override
    public void start(JSONObject json) {
        kefuBridge.start(json);
    }

    @Override
    public void onPause() {kefuBridge.onPause();}

    @Override
    public void onDestroy() { kefuBridge.onDestroy();}
}
