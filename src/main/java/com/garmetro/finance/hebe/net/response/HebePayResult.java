package com.garmetro.finance.hebe.net.response;

/** State of a payment: SUCCESS, FAIL, or still being processed. */
public class HebePayResult {
    private String payResultEnum;

    public String getPayResultEnum() {
        return payResultEnum;
    }
}
