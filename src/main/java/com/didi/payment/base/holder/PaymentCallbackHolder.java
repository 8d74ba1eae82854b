/*
 * Keeps two independent static callbacks: a boolean check, and a listener given a Context and an
 * enabled flag when state changes. Each is set and read on its own, and clear drops both at once.
 */
package com.didi.payment.base.holder;

import android.content.Context;

public class PaymentCallbackHolder{
    private static BooleanCheck checker;
    private static OnStateChangeListener listener;

    /**
     * Resets both fields, so both getters return null until set again.
     */
    public static void clear() {
        checker = null;
        listener = null;
    }

    public static BooleanCheck getChecker() {
        return checker;
    }

    public static void setChecker(BooleanCheck checker) {
        PaymentCallbackHolder.checker = checker;
    }

    public static OnStateChangeListener getListener() {
        return listener;
    }

    public static void setListener(OnStateChangeListener listener) {
        PaymentCallbackHolder.listener = listener;
    }

    public interface OnStateChangeListener {
        void onStateChanged(Context context, boolean isEnable);
    }

    public interface BooleanCheck {
        boolean check();
    }
}
