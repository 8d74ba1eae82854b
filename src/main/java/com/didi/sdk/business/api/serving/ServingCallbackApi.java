// The business kit's serving callbacks: the kit hands the app an order to serve (an order it got,
// or its id), and tells it of orders removed or updated.
package com.didi.sdk.business.api.serving;

import android.os.Bundle;

import com.didi.sdk.business.api.serving.model.ServingOrder;

public interface ServingCallbackApi {

    void onOrderResult(ServingOrder order);

    void onOrderResult(ServingOrder order, Bundle bundle);

    void onOrderResult(String orderId);

    void onOrderResult(String orderId, boolean removeFromQueue, ResultListener listener);

    void onOrderResult(String orderId, boolean removeFromQueue, Bundle bundle, ResultListener listener);

    void onOrderResult(String orderId, String passengerId);

    void onOrderResult(String orderId, String passengerId, boolean removeFromQueue, ResultListener listener);

    void onOrderResult(String orderId, String passengerId, boolean removeFromQueue, Bundle bundle,
            ResultListener listener);

    void onOrderRemoved(String orderId);

    void onOrderUpdated(String orderId);

    /** Told whether the order's serving page was opened. */
    interface ResultListener {
        void onResult(String orderId, boolean opened);
    }
}
