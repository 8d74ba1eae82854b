package com.didi.payment.base.model;

/** A payment's info as the payment kit's info listener hears it (its callers read no field). */
public class PaymentInfo {
}
