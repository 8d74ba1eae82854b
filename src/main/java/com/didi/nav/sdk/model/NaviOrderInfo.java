package com.didi.nav.sdk.model;

/** The order a navigation page serves, as its view gives it: the hitch ride's kind, empty for other orders. */
public class NaviOrderInfo {
    private final String hhSfcType;

    public NaviOrderInfo(String hhSfcType) {
        this.hhSfcType = hhSfcType;
    }

    public String getHHSfcType() {
        return hhSfcType;
    }
}
