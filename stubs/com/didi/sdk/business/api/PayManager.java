/*
 * Plain stand-in for the business kit's payment manager (outside kit, not served; billing, not
 * rebuilt): keeps the host's payment settings; no payment is made here.
 */
package com.didi.sdk.business.api;

public final class PayManager {
    private static final PayManager INSTANCE = new PayManager();
    private volatile PayConfig.Provider provider;

    private PayManager() {
    }

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public void init(PayConfig.Provider provider) {
        this.provider = provider;
    }
}
