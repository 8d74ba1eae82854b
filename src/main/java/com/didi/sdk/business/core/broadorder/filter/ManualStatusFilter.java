/*
 * Holds back orders once after a manual change to the listening state, using a static value that
 * stays nonzero until it is used up. getAction copies that value into the pooled action's type,
 * sets priority 9 when the value is 1, then resets it to 0. That way the block lasts only until
 * the action is taken. getFilterType reports no type.
 */
package com.didi.sdk.business.core.broadorder.filter;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.core.broadorder.api.OrderFilter;
import com.didi.sdk.business.core.broadorder.api.model.FilterAction;
import com.didi.sdk.business.core.broadorder.api.model.FilterActionPool;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;

/**
 * 听单（上班、下班）后 ，快速查单过滤
 */
@com.didichuxing.foundation.spi.annotation.ServiceProvider(OrderFilter.class)
public class ManualStatusFilter implements OrderFilter {

    /**
     * A value of 0 means no manual change is pending; any other value blocks the order and becomes
     * the action type.
     */
    public static int sManualListenState;

    // 此过滤器的目的
    // 当前的两次单之间的时间间隔最小为5秒
    // 在两次单之间的5秒内 展示了上班 或者 下班的页面 这个过滤器需要对需要过滤的订单进行一次性过滤（过滤完以后在没有进行上班或者下班的操作 就不需要再过滤了）

    private static final String TAG = "ManualStatusFilter -> ";

    private final FilterAction filterAction = FilterActionPool.obtain();

    @Override
    public boolean onFilter(Object object) {
        boolean shouldFilter = sManualListenState != 0;
        Logger.getInstance().d(TAG, "onFilter: " + shouldFilter + " (sManualListenState = " + sManualListenState + ")");
        return shouldFilter;
    }

    @Override
    public FilterAction getAction() {
        // getAction uses up the state. For example, state 1 gives type 1 with priority 9, while a
        // second call right after gives type 0, and onFilter stops blocking.
        filterAction.getBuilder().setType(sManualListenState);
        if (sManualListenState == 1) {
            filterAction.setPriority(9);
        }
        // 一次性过滤，取出后重置
        sManualListenState = 0;
        return filterAction;
    }

    @Override
    public DriverOrderFilterType getFilterType() {
        return null;
    }
}
