package com.didi.payment.base.net;

import org.json.JSONObject;

/** A pay request's answer: its JSON, or its raw text, or its failure. */
public interface HttpCallback {
    void onSuccess(JSONObject result);

    void onRawSuccess(String result);

    void onFailure(HttpError error);
}
