package com.fennevex.pay.pay.model;

/** A failed payment's error as the pay view reports it. */
public class FinPayErrorInfo {
    public int errno;
    public String errmsg;
}
