/*
 * Plain stand-in for the host program's order information service (outside code: the host app's
 * order info panel): there is no panel to show.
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
