// The business kit's serving contract (its registry name is ServingServiceProvider): the app's
// provider (marked @ServiceProvider for this interface, listed in the service registry), with its
// sub-contracts; isTrip, getOrderService and getController are the kit's own answers, read from the
// kit's serving service.
package com.didi.sdk.business.api.serving;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.TrackApi;
import com.didichuxing.foundation.service.ServiceLoader;

public interface ServingApi extends ServingServiceProvider {

    /** The provider found by the service loader. */
    ServingApi instance = Holder.find();

    static ServingApi getInstance() {
        return instance;
    }

    /** On a trip: an order is in service. */
    default boolean isTrip() {
        return ServingService.getInstance().isServing();
    }

    /** The kit's order service: the order in service, when the kit's order keeper holds one of the kit's orders. */
    default OrderService getOrderService() {
        return () -> {
            Object current = com.didi.sdk.business.api.OrderManager.getInstance().getCurrentOrder();
            return current instanceof com.didi.sdk.business.api.serving.model.Order
                    ? (com.didi.sdk.business.api.serving.model.Order) current : null;
        };
    }

    /** The kit's serving controller: ends the order in service (the kit's holder lets it go). */
    default Controller getController() {
        return reason -> com.didi.sdk.business.api.OrderManager.getInstance().setCurrentOrder(null);
    }

    OrderQueryApi getOrderQueryApi();

    ServingCallbackApi getServingCallbackApi();

    EmptyCallbackApi getEmptyCallbackApi();

    TripEndNavigatorApi getTripEndNavigator();

    CancelProcessor getCancelProcessor();

    ServingUtilApi getServingUtilApi();

    TrackApi.PageNameProvider getPageNameResolver();

    boolean hasActiveOrder();

    boolean hasSession();

    boolean isBlockingActivity(Activity activity);

    void openServingPage(String oid);

    boolean isModifyingDestination();

    boolean isOrderBillVisible();

    void handleActivityAction(Activity activity, String action);

    void sendFinishOrContinueBroadcast();

    void onFragmentActivityEvent(FragmentActivity activity, String action);

    void resetServing();

    interface Controller {
        void endOrder(Object reason);
    }

    interface OrderService {
        com.didi.sdk.business.api.serving.model.Order getCurrentOrder();

        /**
         * Takes up again an order the server holds in service (a running-order check found it): the
         * serving part's order tracker loads it and, with showPage, opens its serving page.
         */
        default void recoverOrder(String orderId, String travelId, boolean showPage, ServingService.RecoverCallback callback) {
            ServingManager.getInstance().getOrderTracker().recoverOrder(orderId, travelId, showPage, callback);
        }
    }

    final class Holder {
        private Holder() {
        }

        static ServingApi find() {
            return ServiceLoader.load(ServingApi.class).get();
        }
    }
}
