/*
 * Holds back an order when the shared static flag is false, an order is already being broadcast,
 * or a pending order check is in progress. The order argument is not inspected.
 */
package com.didi.sdk.business.core.broadorder.filter;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.serving.ServingManager;
import com.didi.sdk.business.core.broadorder.BroadOrderManager;
import com.didi.sdk.business.core.broadorder.api.OrderFilter;
import com.didi.sdk.business.core.broadorder.api.model.FilterAction;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;

/**
 * 已经位于播报页面或有待播订单
 */
public class FlagFilter implements OrderFilter {
    private static final String TAG = "FlagFilter -> ";
    /**
     * The field is public and volatile, so a write from any thread is seen by the next check;
     * while it is false, every order is blocked before the other checks run.
     */
    public static volatile boolean sFlag = true;

    @Override
    public boolean onFilter(Object object) {
        if (!sFlag) {
            Logger.getInstance().d(TAG, "onFilter: " + true + " (!flag)");
            return true;
        }

        if (BroadOrderManager.getInstance().isBroadingOrder()) {
            Logger.getInstance().d(TAG, "onFilter: " + true + " (isBroadingOrder)");
            return true;
        }

        if (ServingManager.getInstance().hasPendingCheck()) {
            Logger.getInstance().d(TAG, "onFilter: " + true + " (isCheckingPendingOrder)");
            return true;
        }

        Logger.getInstance().d(TAG, "onFilter: " + false);
        return false;
    }

    @Override
    public DriverOrderFilterType getFilterType() {
        // All three reasons report the same on-order-showing type, and each call also writes an
        // info log line.
        Logger.getInstance().i("there is order pulling.");
        return DriverOrderFilterType.DriverOrderFilterType_OnOrderShowing;
    }

    @Override
    public FilterAction getAction() {
        return null;
    }
}
