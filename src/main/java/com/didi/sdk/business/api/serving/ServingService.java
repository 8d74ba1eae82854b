// The business kit's serving service: the driver is serving while the kit's order holder
// (OrderManager) holds a current order; the current order's ids, and the serving page's voice
// switch.
package com.didi.sdk.business.api.serving;

import com.didi.sdk.business.api.OrderInfo;
import com.didi.sdk.business.api.OrderManager;

public final class ServingService {
    private static final ServingService INSTANCE = new ServingService();

    private final VoiceController voiceController = new VoiceController();

    private ServingService() {
    }

    public static ServingService getInstance() {
        return INSTANCE;
    }

    public boolean isServing() {
        return OrderManager.getInstance().getCurrentOrder() != null;
    }

    /** The current order's ids (none while there is no current order). */
    public ServingOrder getOrderInfo() {
        OrderInfo order = OrderManager.getInstance().getCurrentOrder();
        return new ServingOrder(order != null ? order.getOrderId() : null);
    }

    public VoiceController getVoiceController() {
        return voiceController;
    }

    public static final class ServingOrder {
        private final String orderId;

        ServingOrder(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderId() {
            return orderId;
        }

        /** The id that a shared trip names: the order's own (a choice: no file gives another). */
        public String getOrderIdShare() {
            return orderId;
        }
    }

    /** How taking up an order again ended: the order taken up, or a failure. */
    public interface RecoverCallback {
        void onSuccess(com.didi.sdk.business.api.serving.model.OrderModel model);

        void onFailure();
    }

    /** Whether the serving page's voice controls are on. */
    public static final class VoiceController {
        private volatile boolean enabled = true;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
