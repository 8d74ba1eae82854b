/*
 * Keeps one static listener that takes PaymentInfo objects; each setListener call replaces the
 * previous listener.
 */
package com.didi.payment.base.holder;

import com.didi.payment.base.model.PaymentInfo;

public class InfoListenerHolder{
    private static InfoListener listener;

    /**
     * Returns null until setListener is called.
     */
    public static InfoListener getListener() {
        return listener;
    }

    public static void setListener(InfoListener listener) {
        InfoListenerHolder.listener = listener;
    }

    public interface InfoListener {
        void onInfo(PaymentInfo info);
    }
}
