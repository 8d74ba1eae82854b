// The business kit's payment service contract: what the app's payment service
// (foundation.pay.PayServiceProviderImpl) offers, with its host settings and callbacks.
package com.didi.sdk.business.api;

public interface PayServiceProvider {

    void setParamProvider(ParamProvider provider);

    void performPay(String orderId, int channelId, String description, PayCallback callback);

    void addPayListener(PayListener listener);

    void removePayListener(PayListener listener);

    /** The host's payment settings. */
    interface ParamProvider {
        String getWxAppId();

        int getTerminal();

        String getHostKey();

        int getTheme();
    }

    /** The outcome of one payment that performPay started. */
    interface PayCallback {
        void onSuccess();

        void onFailure();
    }

    /** Told of every order that was paid, wherever the payment came from. */
    interface PayListener {
        void onPayResult(String orderId, boolean paid, String message);
    }
}
