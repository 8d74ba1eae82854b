package com.didi.sdk.business.core.locationreport.filter;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ActivityTracker;
import com.didi.sdk.business.core.broadorder.api.BroadOrderManager;
import com.didi.sdk.business.core.broadorder.api.OrderFilter;
import com.didi.sdk.business.core.broadorder.api.model.Filter;
import com.didi.sdk.business.core.broadorder.api.model.FilterManager;
import com.didi.sdk.business.core.broadorder.api.model.OrderInfo;
import com.didi.sdk.business.core.locationreport.ApolloSwitch;
import com.didi.sdk.business.core.locationreport.RecordResult2;
import com.didi.sdk.business.core.modesettings.api.ModeSettingsHolder;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(value = OrderFilter.class)
public class CollectStatusFilter implements OrderFilter {
    private static final String TAG = "CollectStatusFilter -> ";
    private final Filter filter = FilterManager.getInstance();

    @Override
    public boolean accept(final Object obj) {
        // When the switch is on this filter never blocks and reports nothing, bypassing every
        // later check.
        if (ApolloSwitch.isEnabled()) {
            RecordResult2.record(TAG, "坐标流听单状态判断 未应用!! (Apollo开关已打开)");
            return false;
        }
        FragmentActivity currentActivity = ActivityTracker.getInstance().getTopActivity();
        // With no top activity known, the page check is skipped rather than treated as a block.
        if (currentActivity != null && !BroadOrderManager.getInstance().isAllowed(currentActivity)) {
            RecordResult2.record(TAG, "坐标流听单状态判断 -> 不应该听单! (当前页面不听单：" + currentActivity.getClass().getName() + ")");
            // Same code 1002 as the mode check below; the report argument (1 here, 2 there) tells
            // the two causes apart.
            filter.newRecord().setType(1).setCode(1002).report(1);
            return true;
        }
        if (ModeSettingsHolder.getInstance().isSupported()) {
            RecordResult2.record(TAG, "坐标流听单状态判断 -> 不应该听单! (位于筛订单页面)");
            filter.newRecord().setType(1).setCode(1002).report(2);
            return true;
        }
        if (!BroadOrderManager.getInstance().isBroadcasting()) {
            return false;
        }
        RecordResult2.record(TAG, "坐标流听单状态判断 -> 不应该听单! (正在播单)");
        OrderInfo orderInfo = BroadOrderManager.getInstance().getCurrentOrder();
        // Without a current order the result is still true, just with no record reported.
        if (orderInfo != null) {
            filter.newRecord().setType(1).setCode(orderInfo.isFastOrder() ? 1003 : 1004).report(4);
        }
        return true;
    }

    @Override
    public DriverOrderFilterType getFilterType() {
        // Returns null, so callers reading the filter type must tolerate it.
        return null;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
