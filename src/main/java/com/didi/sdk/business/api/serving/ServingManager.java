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

    // What the broadcast orders read of the order in service: the serving part's current order.

    private final ServingLifecycle lifecycle = new ServingLifecycle();

    public ServingLifecycle getLifecycle() {
        return lifecycle;
    }

    public ServingManager getServingHolder() {
        return this;
    }

    public CurrentOrder getServingOrder() {
        return new CurrentOrder(com.peltelin.driver.order_serving.serving.ordercache.OrderCache.getInstance());
    }

    /** Whether the driver is changing the destination: the modify page is in front. */
    public boolean isModifyingDestination() {
        return com.didi.sdk.business.api.PageChecker.getInstance()
                .isModifyPage(ActivityTracker.getInstance().getTopActivity());
    }

    /** Whether the page shows the order in service: it is the serving page. */
    public boolean isActivityShowingOrder(android.app.Activity activity) {
        return ServingPageChecker.getInstance().isServingPage(activity);
    }

    public boolean isAssistWindowShowing() {
        return com.didi.sdk.business.core.assistantwindow.AssistantWindowManager.getInstance().isShown();
    }

    /**
     * The tracking of an order in service (its serving page opened again), which the serving part
     * provides under the provider mark; with none built, the order's detail page opens.
     */
    public OrderTracker getOrderTracker() {
        OrderTracker tracker = com.didichuxing.foundation.spi.ServiceLoader.load(OrderTracker.class).get();
        return tracker != null ? tracker : orderId -> getOrderApi().openOrderDetail(orderId, null, true, null);
    }

    public interface OrderTracker {
        void trackOrder(String orderId);

        /** Takes up an order again: by default it is tracked (its page opens) and counts as taken up. */
        default void recoverOrder(String orderId, String travelId, boolean showPage, ServingService.RecoverCallback callback) {
            trackOrder(orderId);
            if (callback != null) {
                callback.onSuccess(new com.didi.sdk.business.api.serving.model.OrderModel(orderId));
            }
        }
    }

    /**
     * The safety check before a travel starts, which the safety part provides under the provider
     * mark; with none built, there is nothing to check and the check passes.
     */
    public SecurityApi getSecurityApi() {
        SecurityApi api = com.didichuxing.foundation.spi.ServiceLoader.load(SecurityApi.class).get();
        return api != null ? api : (oid, travelId, isTravel, listener) -> listener.onCheckPassed();
    }

    /**
     * The hand-over of an order whose detail came in to the serving part (it keeps the order and
     * opens its serving page with the extras given), which the serving part provides under the
     * provider mark; with none built, the order is tracked.
     */
    public ServingFlow getServingFlow() {
        ServingFlow flow = com.didichuxing.foundation.spi.ServiceLoader.load(ServingFlow.class).get();
        return flow != null ? flow : (order, extras) -> getOrderTracker().trackOrder(order.getOrderId());
    }

    public interface ServingFlow {
        void handleOrder(com.didi.sdk.business.api.serving.model.ServingOrderInfo order, android.os.Bundle extras);
    }

    public interface SecurityApi {
        void checkSecurity(String oid, String travelId, boolean isTravel, SecurityListener listener);
    }

    public interface SecurityListener {
        void onCheckPassed();
    }

    /** The serving part's current order as the broadcast orders read it. */
    public static final class CurrentOrder {
        private final com.peltelin.driver.order_serving.serving.ordercache.OrderCache cache;

        CurrentOrder(com.peltelin.driver.order_serving.serving.ordercache.OrderCache cache) {
            this.cache = cache;
        }

        public boolean isServing() {
            return cache.getCurrentOrder() != null;
        }

        public String getOrderId() {
            return getCurrentOrderId();
        }

        public String getCurrentOrderId() {
            com.peltelin.driver.order_serving.serving.model.NOrderInfo order = cache.getCurrentOrder();
            return order != null ? order.getOrderId() : null;
        }

        /** The current order's status, or null with none. */
        public com.didi.sdk.business.api.serving.model.ServingStatus getStatus() {
            com.peltelin.driver.order_serving.serving.model.NOrderInfo order = cache.getCurrentOrder();
            return order != null ? new com.didi.sdk.business.api.serving.model.ServingStatus(order.getStatus()) : null;
        }

        public boolean isSerialOrder(String orderId) {
            return orderId != null && cache.isCurrentOrderSerial(orderId);
        }
    }
}
