package com.fennevex.pay.pay.model;

/** The finance pay method's prepaid order for a payment. */
public class FinPayPrepayInfo {
    public String orderNo;
    public long amount;
}
