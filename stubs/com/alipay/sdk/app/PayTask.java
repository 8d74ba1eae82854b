/*
 * Plain stand-in for Alipay's pay task (billing, not rebuilt): no Alipay app or cashier is here, so
 * every order it is handed ends unpaid, as a failed payment.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers in Alipay's result form: status 4000, the order was not paid. */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={4000};memo={not paid};result={}";
    }
}
