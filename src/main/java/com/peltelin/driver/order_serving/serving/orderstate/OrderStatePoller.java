/*
 * Repeatedly broadcasts an order-state query on a self-rescheduling main-thread task until
 * stopped.
 */
package com.peltelin.driver.order_serving.serving.orderstate;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.ConfigService;
import com.didi.sdk.tools.utils.Schedulers;
import com.peltelin.driver.app.AppContext;

import java.util.concurrent.TimeUnit;

public class OrderStatePoller {

    public static final String ACTION_QUERY_ORDER_STATE = "action.query.orderstate";

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // The interval is read on each round, so a config change applies from the next one.
            long intervalSec = ConfigService.getInstance()
                    .getOrderConfig()
                    .getQueryInterval();

            // Schedule the next round before broadcasting the query.
            Schedulers.postDelayed(pollTask, TimeUnit.SECONDS.toMillis(intervalSec));

            LocalBroadcastManager.getInstance(AppContext.getContext())
                    .sendBroadcast(new Intent(ACTION_QUERY_ORDER_STATE));
        }
    };

    public void start() {
        // Removing pending runs first keeps a repeated start from running two chains at once; the
        // first query then fires immediately.
        stop();
        Schedulers.executeOnMainThread(pollTask);
    }

    public void stop() {
        Schedulers.removeCallbacks(pollTask);
    }
}
