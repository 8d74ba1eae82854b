package com.fennevex.pay.pay.model;

/** A finance payment's result: its order, and the result's text and description. */
public class PayResult {
    public String orderNo;
    public String resultMsg;
    public String resultDesc;
}
