package com.didi.sdk.business.core.orderselector.api;

import android.app.Activity;

import com.didichuxing.foundation.service.ServiceProviders;

/**
 * The order selector as the rest of the app reaches it: hands on to the registered
 * OrderSelectorBusinessServiceProvider; with none registered nothing opens and nothing is selecting.
 */
public final class OrderSelectorApi {

    private static final class Holder {
        static final OrderSelectorApi INSTANCE = new OrderSelectorApi();
    }

    private final OrderSelectorBusinessServiceProvider provider;

    private OrderSelectorApi() {
        provider = ServiceProviders.get(OrderSelectorBusinessServiceProvider.class).getService();
    }

    public static OrderSelectorApi getInstance() {
        return Holder.INSTANCE;
    }

    /** Whether the selector is striving for an order (broadcast orders wait meanwhile). */
    public boolean isSelecting() {
        return provider != null && provider.isStrivingOrder();
    }

    public void showSelector(Activity activity) {
        if (provider != null && activity != null) {
            provider.startOrderSelector(activity);
        }
    }
}
