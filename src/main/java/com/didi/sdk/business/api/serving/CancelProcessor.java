// The business kit's cancel handling: the cancel messages and events the kit gets for an order in
// service, handed to the app's serving part.
package com.didi.sdk.business.api.serving;

import android.content.Context;

public interface CancelProcessor {

    void onPassengerCancel(PassengerCancelOrderMsg msg);

    void handleCancelEvent(CancelEvent event);

    void onCancelEvent(Context context, String orderId);

    void onCancelEvent(CancelEvent event);

    void onDriverCancel(DriverCancelOrderMsg msg);

    /** The passenger cancelled the order. */
    class PassengerCancelOrderMsg {
    }

    /** An order's cancel, as an event. */
    class CancelEvent {
    }

    /** The driver's cancel of an order: its cancel type, the text spoken and the remark shown. */
    class DriverCancelOrderMsg {
        public int cancelType;
        public String speechText;
        public String remark;

        public int getCancelType() {
            return cancelType;
        }
    }
}
