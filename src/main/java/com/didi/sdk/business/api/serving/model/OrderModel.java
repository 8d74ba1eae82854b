// The business kit's recovered order: the order in service that a running-order check took up again.
package com.didi.sdk.business.api.serving.model;

public class OrderModel {
    private final String orderId;

    public OrderModel(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
