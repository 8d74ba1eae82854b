/*
 * The collection kit's result: the result code
 * (100000 is a success, as the app's callers read it), its message and the collected data.
 */
package com.didi.safety.onesdk;

import org.json.JSONObject;

public class CollectResult {

    public int code;
    public String message;
    public JSONObject result;
    public String oneId;
    public String source;

    public CollectResult(int code, String message, JSONObject result) {
        this.code = code;
        this.message = message;
        this.result = result;
    }

    public void setOneId(String oneId) {
        this.oneId = oneId;
    }

    public boolean isSuccess() {
        return code == 100000;
    }
}
