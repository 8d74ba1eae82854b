package com.kf.universal.pay.sdk.model;

/** How a third-party pay app ended a payment. */
public enum ThirdPayResult {
    PAY_SUCCESS,
    PAY_FAIL,
    PAY_CANCEL
}
