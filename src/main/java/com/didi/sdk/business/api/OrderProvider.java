// The business kit's order provider contract: the order type that the serving order info extends.
package com.didi.sdk.business.api;

public interface OrderProvider {

    /** An order as the kit hands it on. */
    interface Order {
        String getOrderId();

        int getServiceType();

        int getBusinessType();
    }
}
