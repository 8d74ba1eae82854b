package com.kf.universal.open;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.kf.universal.open.callback.UniversalPayCallback;
import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.onecar.view.act.UniversalPrePayActivity;

/**
 * The pay kit's entrance: a payment opens the pre-pay page for its order, which asks the pay server
 * for the bill and pays through the chosen channel; the page's end (paid, or left) reaches the
 * payment's callback.
 */
public final class UniversalPayAPI {
    private static UniversalPayParams sParams;
    private static UniversalPayCallback sCallback;

    private UniversalPayAPI() {
    }

    public static void startPayActivity(FragmentActivity activity, UniversalPayParams params,
            UniversalPayCallback callback) {
        sParams = params;
        sCallback = callback;
        activity.startActivity(new Intent(activity, UniversalPrePayActivity.class));
    }

    /** The payment the pay page that opens now is for. */
    public static UniversalPayParams getPayParams() {
        return sParams;
    }

    /** The pay page ended: the payment's callback hears it once. */
    public static void onPayPageFinished(boolean paid) {
        UniversalPayCallback callback = sCallback;
        sCallback = null;
        if (callback == null) {
            return;
        }
        if (paid) {
            callback.onSuccess();
        } else {
            callback.onFailed();
        }
    }
}
