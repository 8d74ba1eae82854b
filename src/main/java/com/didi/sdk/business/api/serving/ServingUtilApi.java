// The business kit's serving state: whether the driver serves an order, and one listener told when
// an order changes, finishes or is cancelled.
package com.didi.sdk.business.api.serving;

public interface ServingUtilApi {

    boolean isServing();

    /** Sets the one listener; null clears it. */
    void setListener(Listener listener);

    interface Listener {
        void onOrderChanged(String orderId);

        void onFinish();

        void onCancel();
    }
}
