/*
 * Runs an incoming order through a fixed chain of blocking checks and reports whether it must be
 * held back. The chain is built once, in this order: flag, call, car status, top page, interval.
 * onFilter stops at the first check that matches, so the later checks never run for that order. A
 * match is recorded with the order recorder and the trace, using the filter type value of the
 * matching check.
 */
package com.didi.sdk.business.core.broadorder.filter;

import com.didi.sdk.business.api.AccessKeyProvider;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.core.broadorder.api.OrderFilter;
import com.didi.sdk.business.core.broadorder.api.OrderRecorder;
import com.didi.sdk.business.core.broadorder.api.model.OrderInfo;
import com.didi.sdk.business.core.broadorder.trace.BroadOrderTrace;

import java.util.Arrays;
import java.util.List;

/**
 * 播报订单黑名单过滤拦截
 */
public class BroadOrderFilter {

    private static final String TAG = "BroadOrderFilter -> ";

    private final List<OrderFilter> filters;

    public BroadOrderFilter() {
        // The order of this list matters, because the first check that matches decides which
        // filter type gets recorded.
        filters = Arrays.asList(
                new FlagFilter(),
                new CallFilter(),
                new CarStatusFilter(),
                new TopActivityOrderFilter(),
                new OrderIntervalFilter());
    }

    /**
     * 黑名单过滤。返回true表示要过滤
     * @param o 订单
     * @return 是否过滤
     */
    public boolean onFilter(OrderInfo o) {
        boolean result = false;
        for (OrderFilter f : filters) {
            if (f.onFilter(o)) {
                // The filter type is read only after onFilter, because the car status and top page
                // checks set their type during that call.
                OrderRecorder.getInstance().record(o, f.getFilterType().getValue());
                result = true;

                Logger.getInstance().d(TAG, "filterOrder " + result + " (filter: " + f + ")");

                BroadOrderTrace.record(o.getOrderId(), o.getOrderType(), f.getFilterType().getValue());
                break;
            }
        }

        // This summary line is skipped in quiet mode, but the per-filter debug line above is still
        // written.
        if (!AccessKeyProvider.getInstance().isQuietMode()) {
            Logger.getInstance().i(TAG + "filterOrder result: " + result + ", oid = " + o.getOrderId());
        }

        return result;
    }
}
