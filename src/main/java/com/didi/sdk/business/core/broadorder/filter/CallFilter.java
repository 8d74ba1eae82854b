/*
 * Holds back any order while the call state from the activity tracker is one the call-state
 * checker accepts; the order argument itself is never looked at. The class is registered as an
 * OrderFilter service provider and always reports the on-calling filter type.
 */
package com.didi.sdk.business.core.broadorder.filter;

import com.didi.sdk.business.api.ActivityTracker;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.core.broadorder.api.OrderFilter;
import com.didi.sdk.business.core.broadorder.api.model.FilterAction;
import com.didi.sdk.business.core.broadorder.api.model.FilterActionPool;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;
import com.didi.sdk.tools.utils.CallStateChecker;

/**
 * 过滤通话中、呼入
 */
@com.didichuxing.foundation.spi.annotation.ServiceProvider(OrderFilter.class)
public class CallFilter implements OrderFilter {

    private static final String TAG = "CallFilter -> ";
    /**
     * One action is taken from the pool for each filter instance, and every getAction call reuses
     * it.
     */
    private final FilterAction filterAction = FilterActionPool.obtain();

    @Override
    public boolean onFilter(Object object) {
        boolean isCalling = CallStateChecker.Checker.INSTANCE.isCallEnabled(
                ActivityTracker.getInstance().getCallState());
        Logger.getInstance().d(TAG, "onFilter: " + isCalling);
        return isCalling;
    }

    @Override
    public DriverOrderFilterType getFilterType() {
        return DriverOrderFilterType.DriverOrderFilterType_OnCalling;
    }

    @Override
    public FilterAction getAction() {
        // Each call sets code 1001, type 1 and priority 8 again through the shared action's
        // builder before returning it.
        return filterAction.getBuilder()
                .setCode(1001)
                .setType(1)
                .setPriority(8);
    }

}
