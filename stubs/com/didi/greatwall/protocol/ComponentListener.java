/*
 * Stand-in for the verification-flow kit's protocol: told when a component ends, with its result
 * code and data.
 */
package com.didi.greatwall.protocol;

import org.json.JSONObject;

public interface ComponentListener {

    void onFinish(int code, JSONObject data);
}
