package com.fennevex.pay.pay;

import com.fennevex.pay.pay.model.pay.FinPaySDKPayParams;

/** The running payment's state: its params and the caller's callback. */
public final class FinPayStateHolder {
    private static final FinPayStateHolder INSTANCE = new FinPayStateHolder();
    private FinPaySDKPayParams payParams;
    private FinPayTask.CallBack callback;

    public static FinPayStateHolder getInstance() {
        return INSTANCE;
    }

    public void restoreState(FinPaySDKPayParams payParams, FinPayTask.CallBack callback) {
        this.payParams = payParams;
        this.callback = callback;
    }

    public FinPaySDKPayParams getPayParams() {
        return payParams;
    }

    public FinPayTask.CallBack getCallback() {
        return callback;
    }
}
