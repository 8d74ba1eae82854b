/*
 * Holds back an order that arrives less than five seconds after the last pull time kept by the
 * broadcast manager. Such orders are reported with the view-cannot-show type.
 */
package com.didi.sdk.business.core.broadorder.filter;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.core.broadorder.BroadOrderManager;
import com.didi.sdk.business.core.broadorder.api.OrderFilter;
import com.didi.sdk.business.core.broadorder.api.model.FilterAction;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;
import com.didi.sdk.tools.utils.TimeUtil;

/**
 * 订单5s间隔过滤
 */
public class OrderIntervalFilter implements OrderFilter {

    private static final long INTERVAL_MS = 5 * 1000;
    private static final String TAG = "OrderIntervalFilter -> ";

    @Override
    public boolean onFilter(Object object) {
        long interval = TimeUtil.currentTimeMillis() - BroadOrderManager.getInstance().getLastPullTime();
        // Only a gap that is above zero and below 5000 ms blocks. For example, a last pull at
        // 10000 and now at 13000 gives 3000, which is blocked; now at 15000 gives 5000, which
        // passes. A gap of zero or less, from an equal or later last pull time, also passes.
        if (interval < INTERVAL_MS && interval > 0) {
            Logger.getInstance().d(TAG, "onFilter " + true + " (interval = " + interval + ")");
            return true;
        }

        Logger.getInstance().d(TAG, "onFilter " + false);
        return false;
    }

    @Override
    public DriverOrderFilterType getFilterType() {
        return DriverOrderFilterType.DriverOrderFilterType_ViewCanNotShowOrder;
    }

    @Override
    public FilterAction getAction() {
        return null;
    }
}
