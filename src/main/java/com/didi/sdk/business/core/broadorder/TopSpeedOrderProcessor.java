/*
 * Handles an order that goes straight to serving and reads the top-speed payload that an Intent
 * carries. processOrderToServing keeps the screen on, plays an alert, shows the order in the
 * notice layout, and then clears the shared order cache. getTopSpeedInfo takes the TopSpeedInfo
 * out of the intent's extras and removes it, so the same intent yields it only once.
 */
package com.didi.sdk.business.core.broadorder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.OrderCache;
import com.didi.sdk.business.core.broadorder.model.TopSpeedInfo;
import com.didi.sdk.foundation.tools.AlertHelper;
import com.didi.sdk.foundation.tools.ScreenLockManager;

class TopSpeedOrderProcessor {

    private static final String TAG = "TopSpeedOrderProcessor";

    /**
     * Extras key under which the TopSpeedInfo parcelable travels.
     */
    public static final String TOP_SPEED_KEY = "topSpeed";

    private final OrderCache orderCache;

    TopSpeedOrderProcessor(OrderCache orderCache) {
        this.orderCache = orderCache;
    }

    void processOrderToServing(BroadOrder broadOrder) {
        Logger.getInstance().debug(TAG, "processOrderToServing: " + broadOrder.getOid());
        ScreenLockManager.getInstance().keepScreenOn();
        AlertHelper.playAlert();
        BroadOrderNoticeLayout.showOrder(broadOrder);
        // The cache is cleared only after the order has been shown, so later isStriveDone() checks
        // see an empty cache.
        orderCache.clearOrder();
    }

    /**
     * Returns null when there are no extras or when the value is missing or not a TopSpeedInfo.
     * getExtras() returns a copy of the bundle, so intent.removeExtra is what actually drops the
     * key from the intent.
     */
    TopSpeedInfo getTopSpeedInfo(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            Parcelable parcelable = extras.getParcelable(TOP_SPEED_KEY);
            if (parcelable instanceof TopSpeedInfo) {
                TopSpeedInfo topSpeedInfo = (TopSpeedInfo)parcelable;
                extras.remove(TOP_SPEED_KEY);
                intent.removeExtra(TOP_SPEED_KEY);
                return topSpeedInfo;
            }
        }
        return null;
    }
}
