/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): a request: its header and body.
 */
package com.unionpay.tsmservice.mi.request.base;

import org.json.JSONObject;

public class BaseRequest {
    private final JSONObject body = new JSONObject();
    private final JSONObject header = new JSONObject();

    public boolean isValid() {
        return true;
    }

    public JSONObject getBody() {
        return body;
    }

    public JSONObject getHeader() {
        return header;
    }
}
