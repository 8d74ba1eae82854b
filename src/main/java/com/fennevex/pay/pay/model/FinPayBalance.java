package com.fennevex.pay.pay.model;

/** A balance account the cashier may pay from. */
public class FinPayBalance extends FinPayMethod {
    public String account_id;
}
