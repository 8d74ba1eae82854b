// The business kit's order queries: what the app answers of the orders its serving part holds
// (the current one, the last one, any by id, and their plus data).
package com.didi.sdk.business.api.serving;

import com.didi.sdk.business.api.serving.model.ServingOrder;

import java.util.List;

public interface OrderQueryApi {

    ServingOrder getCurrentOrder();

    String getCurrentOrderId();

    ServingOrder getLastOrder();

    String getLastOrderId();

    ServingOrder getCurrentOrderOrLast();

    String getCurrentOrderIdOrLast();

    ServingOrder getOrder(String orderId);

    List<? extends ServingOrder> getOrders(String type);

    String getOrderDescription(String orderId);

    String getOrderIdOf(String requestId);

    void removeOrder(String orderId);

    void putPlusData(String orderId, String data);

    String getPlusData(String orderId);

    boolean hasOrder(String orderId);

    /** The order whose cancel the driver is confirming on the cancel-confirm page. */
    String getCancelConfirmOrderId();
}
