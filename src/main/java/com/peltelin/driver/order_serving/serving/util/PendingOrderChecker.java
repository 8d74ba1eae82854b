package com.peltelin.driver.order_serving.serving.util;

import com.didi.sdk.business.api.serving.ServingManager;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

/**
 * The business kit's running-order check (the main page's start, a return to the front) as the
 * serving part does it: PendingOrderUtil asks the server for the order in service and takes it up
 * again; the callback hears its id, or null for none or a failure.
 */
@ServiceProvider(ServingManager.PendingChecker.class)
public final class PendingOrderChecker implements ServingManager.PendingChecker {

    @Override
    public boolean isChecking() {
        return PendingOrderUtil.isChecking();
    }

    @Override
    public void check(final Callback callback) {
        PendingOrderUtil.checkPendingOrder(new PendingOrderUtil.PendingOrderCallback() {
            @Override
            public void onOrderFound(String orderId) {
                if (callback != null) {
                    callback.onResult(orderId);
                }
            }

            @Override
            public void onNoOrder() {
                if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        });
    }
}
