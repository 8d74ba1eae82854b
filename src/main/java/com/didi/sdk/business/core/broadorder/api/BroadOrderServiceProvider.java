package com.didi.sdk.business.core.broadorder.api;

import com.didi.sdk.business.core.broadorder.BroadOrderCache;
import com.didi.sdk.business.core.broadorder.BroadOrderManager;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.OrderCache;

/** The broad orders as the serving page's serial card reads them: the order held in the order cache. */
public final class BroadOrderServiceProvider {

    private static final BroadOrderServiceProvider INSTANCE = new BroadOrderServiceProvider();

    private BroadOrderServiceProvider() {
    }

    public static BroadOrderServiceProvider getInstance() {
        return INSTANCE;
    }

    /** Whether the held order is a speed order. */
    public boolean isSpeedOrder() {
        return getOrderDetail().isSpeed();
    }

    public OrderHolder getOrderDetail() {
        return new OrderHolder(BroadOrderManager.getInstance().getOrderHolder());
    }

    /** The order cache's held order and its result listeners. */
    public static final class OrderHolder {
        private final BroadOrderCache cache;

        OrderHolder(BroadOrderCache cache) {
            this.cache = cache;
        }

        public BroadOrder getBroadOrder() {
            return cache.getOrder();
        }

        public boolean hasOrder() {
            return !cache.hasNoOrder();
        }

        /** Order type 4 marks a speed order. */
        public boolean isSpeed() {
            BroadOrder order = cache.getOrder();
            return order != null && order.isTopSpeed();
        }

        public void addListener(OrderCache.Listener listener) {
            cache.addListener(listener);
        }

        public void removeListener(OrderCache.Listener listener) {
            cache.removeListener(listener);
        }
    }
}
