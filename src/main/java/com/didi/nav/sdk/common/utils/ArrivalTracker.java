package com.didi.nav.sdk.common.utils;

import com.didi.navi.core.model.NavArrivedEventBackInfo;

/** Reports the car's arrival at an order page's end: the order, its step, and whether the engine matched the point. */
public final class ArrivalTracker {
    private ArrivalTracker() {
    }

    public static void trackArrived(NavArrivedEventBackInfo info, String orderId, int tripStage) {
        TrackUtils.newEvent("nav_arrived")
                .add("order_id", orderId)
                .add("stage", tripStage)
                .add("matched", info != null && info.getMatchedPoint() != null ? 1 : 0)
                .report();
    }
}
