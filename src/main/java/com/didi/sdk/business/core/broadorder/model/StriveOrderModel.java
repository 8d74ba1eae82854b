package com.didi.sdk.business.core.broadorder.model;

/** The strive for an order as the listeners of its detail hear it end. */
public final class StriveOrderModel {
    private StriveOrderModel() {
    }

    /**
     * Hears how the strive for the current order ended: lost (failed), refused (timed out), won,
     * errored, or the order cancelled. It listens on the order detail (BroadOrderStatus).
     */
    public interface StriveResultListener extends BroadOrderStatus.Listener {
        void onStriveFail(BroadOrderStriveResult result);

        void onStriveRefused(BroadOrderStriveResult result);

        void onStriveError(BroadOrderStriveResult result);

        @Override
        default void onStriveFailed(BroadOrderStriveResult result) {
            onStriveFail(result);
        }

        @Override
        default void onStriveTimeout(BroadOrderStriveResult result) {
            onStriveRefused(result);
        }

        @Override
        default void onOrderRemoved(String oid) {
        }

        @Override
        default void onStriveResultReceived(BroadOrderStriveResult result) {
        }
    }
}
