// Stand-in for the business kit's serving manager (outside kit, not served), a small working one:
// the serving state of the kit's serving service (a current order in the kit's order holder), and
// its order pages (an order's detail page is the order-detail server's page, as the app's trip page
// opens it).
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
