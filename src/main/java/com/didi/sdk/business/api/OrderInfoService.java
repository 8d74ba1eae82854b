/*
 * The business kit's order information service, which the travel detail's presenter hands an order's
 * information and its detail click to. No file shows what it shows, and nothing calls the presenter's
 * handleOrderInfo or onDetailClick (the travel detail's order card opens chat and calls itself), so
 * it shows nothing.
 */
package com.didi.sdk.business.api;

import android.app.Activity;

public final class OrderInfoService {
    private static final OrderInfoService INSTANCE = new OrderInfoService();

    private OrderInfoService() {
    }

    public static OrderInfoService getInstance() {
        return INSTANCE;
    }

    /** Shows the order's information over the page. */
    public void showOrderInfo(Activity activity, IMServiceProvider.IMOrderInfo order) {
    }

    /** The information panel's detail entry was pressed. */
    public void handleDetailClick() {
    }
}
