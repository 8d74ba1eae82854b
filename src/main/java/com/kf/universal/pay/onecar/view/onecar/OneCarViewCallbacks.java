package com.kf.universal.pay.onecar.view.onecar;

import com.fennevex.pay.pay.model.PayResult;

/** What the one-car pay views report back. */
public final class OneCarViewCallbacks {
    private OneCarViewCallbacks() {
    }

    /** A finance pay method's pay status: paid (with its order), cancelled or failed. */
    public interface PayDelegateCallback {
        void onSuccess(PayResult payResult);

        void onCancel();

        void onFail();
    }
}
