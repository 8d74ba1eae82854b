/*
 * Decides from the current top activity whether an order may be shown. With no top activity, the
 * order passes. On a page the broadcast manager does not allow, the order is blocked unless it is
 * force-play and the page is a modify page. On an allowed page that is itself showing an order,
 * the order is blocked, except a serial order arriving while the serving status code is 4 and the
 * current serving order is not serial. The chosen type is kept in a field for getFilterType.
 */
package com.didi.sdk.business.core.broadorder.filter;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ActivityTracker;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.PageChecker;
import com.didi.sdk.business.api.serving.ServingManager;
import com.didi.sdk.business.api.serving.model.ServingStatus;
import com.didi.sdk.business.core.broadorder.BroadOrderManager;
import com.didi.sdk.business.core.broadorder.api.OrderFilter;
import com.didi.sdk.business.core.broadorder.api.model.FilterAction;
import com.didi.sdk.business.core.broadorder.api.model.OrderInfo;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;

/**
 * Top页面相关过滤
 */
public class TopActivityOrderFilter implements OrderFilter {

    private static final String TAG = "TopActivityOrderFilter -> ";
    /**
     * This field is set only when an order is blocked. Input that is not an OrderInfo returns
     * before the reset and leaves the previous value.
     */
    private DriverOrderFilterType filterType;

    @Override
    public boolean onFilter(Object object) {
        if (!(object instanceof OrderInfo)) {
            return false;
        }
        OrderInfo order = (OrderInfo) object;

        filterType = null;
        // 不是force_play 时 判断是否允许被展示的ui界面
        FragmentActivity topActivity = ActivityTracker.getInstance().getTopActivity();
        if (topActivity != null) {
            Logger.getInstance().d(TAG, "onFilter -> top page = " + topActivity.getClass().getName());
            // Both an allowed page and a force-play order over a modify page go on to the
            // showing-order check below.
            if (BroadOrderManager.getInstance().canShowOnActivity(topActivity)
                    || (order.isForcePlay() && PageChecker.getInstance().isModifyPage(topActivity))) {
                ServingStatus servingState = ServingManager.getInstance().getServingOrder().getStatus();
                if (ServingManager.getInstance().isActivityShowingOrder(topActivity)) {
                    // For example, with status 4, an incoming serial order passes when the current
                    // serving order is not serial, and is blocked when it is.
                    if (servingState != null && servingState.getCode() == 4
                            && order.isSerialOrder() && !isSerialOrderOnTrip()) {
                        // 如果是出发中已推单，不过滤
                        Logger.getInstance().d(TAG, "onFilter -> false (on Trip with send psg state" +
                                "  & is serial order)");
                        return false;
                    } else {
                        Logger.getInstance().d(TAG, "onFilter -> true");
                        filterType = DriverOrderFilterType.DriverOrderFilterType_IsServerCanNotShowOrder;
                        return true;
                    }
                }
            } else {
                Logger.getInstance().d(TAG, "onFilter -> true" +
                        " (page disallow, page = " + topActivity.getClass().getName() + ")");
                filterType = DriverOrderFilterType.DriverOrderFilterType_ViewCanNotShowOrder;
                return true;
            }
        } else {
            Logger.getInstance().d(TAG, "onFilter false (top page is null)");
        }

        // This line is also reached when an allowed page is not showing an order, so such an order
        // passes.
        return false;
    }

    @Override
    public DriverOrderFilterType getFilterType() {
        return filterType;
    }

    /**
     * Tells whether the order being served is itself serial, by checking its current id against
     * the serving order.
     */
    private boolean isSerialOrderOnTrip() {
        String orderId = ServingManager.getInstance().getServingOrder().getCurrentOrderId();
        return ServingManager.getInstance().getServingOrder().isSerialOrder(orderId);
    }

    @Override
    public FilterAction getAction() {
        return null;
    }
}
