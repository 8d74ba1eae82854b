// Stand-in for the business kit's serving service (outside kit, not served), a small working one:
// the driver is serving while the kit's order holder (OrderManager) holds a current order.
package com.didi.sdk.business.api.serving;

import com.didi.sdk.business.api.OrderManager;

public final class ServingService {
    private static final ServingService INSTANCE = new ServingService();

    private ServingService() {
    }

    public static ServingService getInstance() {
        return INSTANCE;
    }

    public boolean isServing() {
        return OrderManager.getInstance().getCurrentOrder() != null;
    }
}
