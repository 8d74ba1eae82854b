package com.didi.drn.common;

import org.json.JSONObject;

/**
 * A result that the SDK hands back to a business delegate.
 */
public class DelegateResult {
    private final JSONObject data;

    public DelegateResult(JSONObject data) {
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }
}
