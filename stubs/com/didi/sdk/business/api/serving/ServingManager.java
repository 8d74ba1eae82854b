// Stand-in for the business kit's serving manager (outside kit, not served), a small working one:
// the serving state of the kit's serving service (a current order in the kit's order holder).
package com.didi.sdk.business.api.serving;

public final class ServingManager {
    private static final ServingManager INSTANCE = new ServingManager();

    private ServingManager() {
    }

    public static ServingManager getInstance() {
        return INSTANCE;
    }

    /** Serving: the driver has an order in service. */
    public boolean isEnabled() {
        return ServingService.getInstance().isServing();
    }

    public boolean isNoServingOrder() {
        return !isEnabled();
    }

    /** The handler of an order whose status went wrong: the kit drops that current order. */
    public OrderErrorHandler getOrderErrorHandler() {
        return error -> com.didi.sdk.business.api.OrderManager.getInstance().setCurrentOrder(null);
    }

    public interface OrderErrorHandler {
        void handle(Object error);
    }
}
