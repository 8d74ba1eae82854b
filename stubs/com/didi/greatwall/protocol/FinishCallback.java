/*
 * Stand-in for the verification-flow kit's protocol (not served by any registry): told once when
 * a component or flow ends, with its result code and data.
 */
package com.didi.greatwall.protocol;

import org.json.JSONObject;

public interface FinishCallback {

    void onFinish(int errno, JSONObject data);
}
