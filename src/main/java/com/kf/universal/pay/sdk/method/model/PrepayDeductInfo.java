package com.kf.universal.pay.sdk.method.model;

/** What the pre-payment takes off the bill. */
public class PrepayDeductInfo {
    public String text;
    public String url;
}
