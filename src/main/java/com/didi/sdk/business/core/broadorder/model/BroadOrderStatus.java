package com.didi.sdk.business.core.broadorder.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The status of the order being striven for: which order detail is current (by its detail key)
 * and who listens for its strive results.
 */
public class BroadOrderStatus {

    /** Hears the strive results, removals and cancellations of orders. */
    public interface Listener {
        void onStriveSuccess(BroadOrderStriveResult result);

        void onStriveFailed(BroadOrderStriveResult result);

        void onStriveTimeout(BroadOrderStriveResult result);

        void onOrderRemoved(String oid);

        void onOrderCancelled(BroadOrderResultCancelled result);

        void onStriveResultReceived(BroadOrderStriveResult result);
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private volatile String detailKey;

    /** Makes the order under this detail key the current one. */
    public void update(String detailKey) {
        this.detailKey = detailKey;
    }

    /** No order detail is current any more. */
    public void release() {
        detailKey = null;
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
