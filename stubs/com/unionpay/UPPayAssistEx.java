/*
 * Plain stand-in for UnionPay's payment control (billing, not rebuilt): no UnionPay payment app or
 * plug-in is on this machine, so a payment never starts and stays unpaid.
 */
package com.unionpay;

import android.app.Activity;

public final class UPPayAssistEx {
    /** The payment control took the order and will answer through the page's activity result. */
    public static final int PLUGIN_VALID = 0;
    /** No payment control to take the order. */
    public static final int PLUGIN_NOT_FOUND = -1;

    private UPPayAssistEx() {
    }

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
