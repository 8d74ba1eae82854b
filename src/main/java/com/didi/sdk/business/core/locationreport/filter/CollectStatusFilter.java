/*
 * Order filter registered through the SPI annotation, whose onFilter runs a fixed chain of checks.
 * The chain consults a remote switch, whether the top activity accepts broadcast orders, whether
 * mode settings are supported, and whether an order is being shown. The switch check returns
 * false, as does finding no order shown. Each earlier match in the other checks returns true after
 * logging a message and loading codes into the shared builder. getBuilder exposes that builder, so
 * callers should read it right after onFilter returns true.
 */
package com.didi.sdk.business.core.locationreport.filter;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ActivityTracker;
import com.didi.sdk.business.core.broadorder.api.BroadOrderManager;
import com.didi.sdk.business.core.broadorder.api.OrderFilter;
import com.didi.sdk.business.core.broadorder.api.hundredthirtysixqveafzck.FilterBuilder;
import com.didi.sdk.business.core.broadorder.api.model.OrderInfo;
import com.didi.sdk.business.core.locationreport.ApolloSwitch;
import com.didi.sdk.business.core.locationreport.RecordResult2;
import com.didi.sdk.business.core.modesettings.api.ModeSettingsProvider;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(value = OrderFilter.class)
public class CollectStatusFilter implements OrderFilter {
    private static final String TAG = "CollectStatusFilter -> ";
    /**
     * One builder is reused for every call. Each match resets it before setting values, and a
     * false result leaves it untouched, so it holds the most recent match's codes.
     */
    private final FilterBuilder filter =
            com.didi.sdk.business.core.broadorder.api.hundredthirtysixqveafzck.RecordResult2.create();

    @Override
    public boolean onFilter(final Object obj) {
        // While the switch is enabled the filter never matches, whatever the page or order state.
        if (ApolloSwitch.isEnabled()) {
            RecordResult2.record(TAG, "坐标流听单状态判断 未应用!! (Apollo开关已打开)");
            return false;
        }
        FragmentActivity currentActivity = ActivityTracker.getInstance().getTopActivity();
        // A null top activity skips this check instead of matching, and the chain moves on to the
        // mode-settings test.
        if (currentActivity != null && !BroadOrderManager.getInstance().onActivity(currentActivity)) {
            RecordResult2.record(TAG, "坐标流听单状态判断 -> 不应该听单! (当前页面不听单：" + currentActivity.getClass().getName() + ")");
            filter.reset().setValueA(1).setValueB(1002).setValueE(1);
            return true;
        }
        if (ModeSettingsProvider.getInstance().isSupported()) {
            RecordResult2.record(TAG, "坐标流听单状态判断 -> 不应该听单! (位于筛订单页面)");
            filter.reset().setValueA(1).setValueB(1002).setValueE(2);
            return true;
        }
        if (!BroadOrderManager.getInstance().isShowing()) {
            return false;
        }
        RecordResult2.record(TAG, "坐标流听单状态判断 -> 不应该听单! (正在播单)");
        Object current = BroadOrderManager.getInstance().getCurrentOrder();
        OrderInfo orderInfo = current instanceof OrderInfo ? (OrderInfo) current : null;
        if (orderInfo != null) {
            // B is 1003 for a fast order, 1004 otherwise, and E is 4. If the current order is not
            // an OrderInfo, the builder keeps its earlier values, yet true is still returned.
            filter.reset().setValueA(1).setValueB(orderInfo.isFastOrder() ? 1003 : 1004).setValueE(4);
        }
        return true;
    }

    @Override
    public DriverOrderFilterType getFilterType() {
        // This filter supplies no filter type, so callers receive null.
        return null;
    }

    @Override
    public FilterBuilder getBuilder() {
        return filter;
    }
}
