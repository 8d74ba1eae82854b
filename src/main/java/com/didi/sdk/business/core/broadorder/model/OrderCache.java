package com.didi.sdk.business.core.broadorder.model;

/** The broadcast order held while it is shown and strived for, and the listeners of its results. */
public interface OrderCache extends BroadOrderInfo {

    BroadOrder getOrder();

    void clearOrder();

    /** Whether the strive of the held order is over (no order is held any more). */
    boolean isStriveDone();

    /** Takes a pulled order in place of the held one; false when it is not the held order. */
    boolean acceptOrder(BroadOrder order);

    /** Hears the held order's changes and the results of its strive and refusal. */
    interface Listener {
        default void onOrderChanged(String oid) {
        }

        default void onStriveFinished(String oid) {
        }

        void onStriveSucceed(BroadOrderStriveResult result);

        void onOrderCanceled(BroadOrderStriveResult result);

        void onOrderCanceledFromPush(BroadOrderResultCancelled result);

        void onOrderStrived(BroadOrderStriveResult result);

        void onStriveFailed(BroadOrderStriveResult result);

        void onRefuseSucceed(BroadOrderRefuseResponse response);

        void onRefuseFailed(BroadOrderRefuseResponse response);
    }
}
