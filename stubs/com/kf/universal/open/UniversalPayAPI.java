/*
 * Plain stand-in for the payment flow's entrance (billing, not rebuilt): no payment page or channel
 * is here, so every payment it is asked to start answers unpaid.
 */
package com.kf.universal.open;

import androidx.fragment.app.FragmentActivity;

import com.kf.universal.open.callback.UniversalPayCallback;
import com.kf.universal.open.param.UniversalPayParams;

public final class UniversalPayAPI {

    private UniversalPayAPI() {
    }

    public static void startPayActivity(FragmentActivity activity, UniversalPayParams params,
            UniversalPayCallback callback) {
        if (callback != null) {
            callback.onFailed();
        }
    }
}
