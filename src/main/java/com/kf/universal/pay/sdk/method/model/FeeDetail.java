package com.kf.universal.pay.sdk.method.model;

/** A fee line of the bill (a bill line under the bill's name for it). */
public class FeeDetail extends PayBillItem {
}
