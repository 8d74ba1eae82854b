// The business kit's serving order contract: what the serving callbacks, order queries and
// broadcast order status filter read of an order in service.
package com.didi.sdk.business.api.serving.model;

public interface ServingOrder {

    String getOrderId();

    int getStatus();

    int getBusinessId();

    /** The order's id (the order id unless the order says otherwise). */
    default String getId() {
        return getOrderId();
    }
}
