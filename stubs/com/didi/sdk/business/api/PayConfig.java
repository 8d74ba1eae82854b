/*
 * Stand-in for the business kit's payment settings (outside kit, not served; billing, not
 * rebuilt): what the host tells the payment kit (pay type, host, channel, the driver's token).
 */
package com.didi.sdk.business.api;

public final class PayConfig {
    private PayConfig() {
    }

    public interface Provider {
        int getPayType();

        String getPayHost();

        String getChannel();

        String getToken();
    }
}
