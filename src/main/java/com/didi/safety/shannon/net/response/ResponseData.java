/*
 * Holds one network response: a numeric code, a message and a JSON body, each set and read through
 * plain setters and getters.
 */
package com.didi.safety.shannon.net.response;

import org.json.JSONObject;

public class ResponseData {


    /**
     * Defaults to 100, so a response whose code is never set reports 100.
     */
    private int code = 100;//错误码
    private String message;//错误message

    private JSONObject json;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    public String getMessage() {
        return message;
    }

    public JSONObject getJson() {
        return json;
    }

    public int getCode() {
        return code;
    }
}
