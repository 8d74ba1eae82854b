package com.kf.universal.pay.sdk.method.model;

/** What the pre-payment takes off the bill. */
public class PrepayDeductInfo extends FeeItemInfo {
    public String text;
    public String url;

    public PrepayDeductInfo() {
    }

    public PrepayDeductInfo(String name, String value, String tip) {
        this.name = name;
        this.value = value;
        this.tip = tip;
    }
}
