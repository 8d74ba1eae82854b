/*
 * Delivers voice bridge results to the web page by calling the page's global callback function
 * through the container's JavaScript bridge.
 */
package com.didi.sdk.foundation.hybrid.customer;

import com.didi.onehybrid.container.HybridableContainer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class VoiceCallbackBridge implements BridgeBase.Callback {

    static final String CALLBACK = "window.didi.bridge._callback";

    final HybridableContainer webHost;

    public VoiceCallbackBridge(HybridableContainer host) {
        this.webHost = host;
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onUploadFinish(JSONObject data) {
        Map<String, String> params = new HashMap<>();
        // The result is nested as its JSON text, so the page gets a string field data beside
        // handlerName, for example
        // window.didi.bridge._callback({"data":"{...}","handlerName":"voiceUploadFinish"}) with
        // keys in any order.
        params.put("data", data.toString());
        params.put("handlerName", "voiceUploadFinish");
        callJavascript(CALLBACK, new JSONObject(params));
    }

    @Override
    public void onLocalFinish(JSONObject data) {
        Map<String, String> params = new HashMap<>();
        params.put("data", data.toString());
        params.put("handlerName", "voiceLocalFinish");
        callJavascript(CALLBACK, new JSONObject(params));
    }

    /**
     * The JSONObject's text is spliced in as the single argument of a javascript: call; a null
     * params calls the function with no arguments.
     */
    private void callJavascript(String method, JSONObject params) {
        if (params == null) {
            webHost.getWebView().getJavascriptBridge().executeJavascript("javascript:" + method + "();");
        } else {
            webHost.getWebView().getJavascriptBridge().executeJavascript("javascript:" + method + "(" + params + ");");
        }
    }
}
