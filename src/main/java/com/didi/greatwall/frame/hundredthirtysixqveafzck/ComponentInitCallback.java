package com.didi.greatwall.frame.hundredthirtysixqveafzck;

import com.didi.greatwall.frame.http.ComponentInitResponse;

import org.json.JSONObject;

/**
 * Callback for component initialisation: onSuccess gets the server data, onFail the error code
 * and payload.
 */
public interface ComponentInitCallback {

    void onSuccess(ComponentInitResponse data);

    void onFail(int code, JSONObject data);
}
