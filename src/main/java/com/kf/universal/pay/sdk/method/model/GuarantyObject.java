package com.kf.universal.pay.sdk.method.model;

/** The bill's guaranty: what a sign started from the pre-pay page sends back with it. */
public class GuarantyObject {
    public String callBackParams;

    public String getCallBackParams() {
        return callBackParams;
    }
}
