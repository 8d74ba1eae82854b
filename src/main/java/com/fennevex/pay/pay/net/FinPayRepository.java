package com.fennevex.pay.pay.net;

import com.fennevex.pay.pay.FinPayTask;
import com.fennevex.pay.pay.PayResultPoller;
import com.fennevex.pay.pay.model.pay.FinPaySDKPayParams;

/** The password page's payment: the user's token, and paying with a verified password's token. */
public final class FinPayRepository {
    private static final FinPayRepository INSTANCE = new FinPayRepository();

    public static FinPayRepository getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        FinPaySDKPayParams params = FinPayTask.getInstance().getPayParams();
        return params == null ? null : params.token;
    }

    /** Pays with the password's token and asks for the result, which the {@link PayResultPoller}'s listener hears. */
    public void queryPayResult(String payToken, String payTypeDetail) {
        PayResultPoller.getInstance().start();
        PayRequestManager.getInstance().requestPay(payToken, payTypeDetail);
    }
}
