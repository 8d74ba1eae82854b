package com.didi.greatwall.frame.hundredthirtysixqveafzck;

import com.didi.greatwall.frame.http.ComponentInitResponse;

import org.json.JSONObject;

/**
 * Callback for component initialisation: onResponse gets the server data, onFinish the final code
 * and payload.
 */
public interface ComponentInitCallback {

    void onResponse(ComponentInitResponse data);

    void onFinish(int code, JSONObject data);
}
