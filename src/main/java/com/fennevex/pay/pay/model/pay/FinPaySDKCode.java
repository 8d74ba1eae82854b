package com.fennevex.pay.pay.model.pay;

/**
 * How a cashier or password flow ended.
 */
public enum FinPaySDKCode {
    Success,
    Cancel
}
