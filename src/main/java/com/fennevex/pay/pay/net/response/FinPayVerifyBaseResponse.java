package com.fennevex.pay.pay.net.response;

import org.json.JSONObject;

/** The password server's answer: errno 0 is success, data its body. */
public class FinPayVerifyBaseResponse {
    public int errno;
    public String errmsg;
    public JSONObject data;

    public boolean isSuccess() {
        return errno == 0;
    }
}
