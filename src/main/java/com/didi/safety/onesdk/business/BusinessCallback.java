package com.didi.safety.onesdk.business;

import com.didi.safety.onesdk.ResultCode;

import org.json.JSONObject;

/**
 * What a flow's detect page tells the flow: the detect step is done (go on to the compare), or
 * the collection ends with a code (the user quit, an error).
 */
public interface BusinessCallback extends DetectCallback {
    void onResult(ResultCode code, JSONObject data);
}
