// The business kit's PayConfig: the pay settings the host hands to PayManager (pay type, host, channel,
// the driver's token).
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
