// The business kit's PayManager: where the host hands in its pay settings (PayConfig.Provider) at the
// start. Nothing in this program reads them back (the pay kits take the pay host from the app's host
// setting and the token from the payment's parameters), so none is kept.
package com.didi.sdk.business.api;

public final class PayManager {
    private static final PayManager INSTANCE = new PayManager();

    private PayManager() {
    }

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public void init(PayConfig.Provider provider) {
    }
}
