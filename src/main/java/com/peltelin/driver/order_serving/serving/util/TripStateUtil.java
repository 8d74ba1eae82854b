package com.peltelin.driver.order_serving.serving.util;

import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/** The serving state once a trip is over. */
public final class TripStateUtil {
    private TripStateUtil() {
    }

    /** No order is served any more; then the given step runs, if any. */
    public static void reset(Runnable then) {
        OrderCache.getInstance().setCurrentOrder(null);
        if (then != null) {
            then.run();
        }
    }
}
