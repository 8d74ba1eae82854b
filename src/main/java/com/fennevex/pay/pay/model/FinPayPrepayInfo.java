package com.fennevex.pay.pay.model;

/** The finance pay method's prepaid order for a payment: its amount, discount and fee type. */
public class FinPayPrepayInfo {
    public String orderNo;
    public String amount;
    public String discount;
    public String feeType;
}
