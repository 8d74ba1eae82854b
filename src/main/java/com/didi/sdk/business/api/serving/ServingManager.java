// The business kit's serving manager: the serving state of the kit's serving service (a current
// order in the kit's order holder), and its order pages (an order's detail page is the order-detail
// server's page, as the app's trip page opens it).
package com.didi.sdk.business.api.serving;

import com.didi.sdk.business.api.AccessKeyProvider;
import com.didi.sdk.business.api.ActivityTracker;
import com.didi.sdk.business.api.SchemeOptions;
import com.didi.sdk.business.api.SchemeRouter;
import com.didi.sdk.business.api.UrlProvider;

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

    /** Whether the running-order check is under way. */
    public boolean hasPendingCheck() {
        return getChecker().isChecking();
    }

    /**
     * The running-order check (after a restart or a return to the front, whether the server holds an
     * order in service to take up again), which the serving part provides under the provider mark;
     * with none built, a check finds no order and calls back with nothing.
     */
    public PendingChecker getChecker() {
        PendingChecker checker = com.didichuxing.foundation.spi.ServiceLoader.load(PendingChecker.class).get();
        return checker != null ? checker : NO_CHECKER;
    }

    private static final PendingChecker NO_CHECKER = new PendingChecker() {
        @Override
        public boolean isChecking() {
            return false;
        }

        @Override
        public void check(Callback callback) {
            if (callback != null) {
                callback.onResult(null);
            }
        }
    };

    public interface PendingChecker {
        boolean isChecking();

        /** Asks for the running order; the callback, if any, hears its id, or null for none. */
        void check(Callback callback);

        interface Callback {
            void onResult(String orderId);
        }
    }

    /** The handler of an order whose status went wrong: the kit drops that current order. */
    public OrderErrorHandler getOrderErrorHandler() {
        return error -> com.didi.sdk.business.api.OrderManager.getInstance().setCurrentOrder(null);
    }

    public interface OrderErrorHandler {
        void handle(Object error);
    }

    public OrderApi getOrderApi() {
        return (orderId, travelId, showTitleBar, callback) -> {
            String query = "oid=" + orderId + "&product=" + AccessKeyProvider.getInstance().getProductId()
                    + (travelId == null || travelId.isEmpty() ? "" : "&travel_id=" + travelId);
            boolean opened = SchemeRouter.getInstance().open(ActivityTracker.getInstance().getCurrentActivity(),
                    UrlProvider.getInstance().getOrderDetailUrl(), new SchemeOptions.Params.Builder()
                            .setQuery(query).setShowTitleBar(showTitleBar).setMode(1).build());
            if (callback != null) {
                callback.onResult(opened);
            }
        };
    }

    /** The kit's order pages. */
    public interface OrderApi {
        void openOrderDetail(String orderId, String travelId, boolean showTitleBar, Callback callback);

        interface Callback {
            void onResult(boolean opened);
        }
    }
}
