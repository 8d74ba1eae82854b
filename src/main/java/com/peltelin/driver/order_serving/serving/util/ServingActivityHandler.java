package com.peltelin.driver.order_serving.serving.util;

import android.app.Activity;

import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.OrderServingManager;

/**
 * Takes the lifecycle actions the business kit forwards for an activity: a serving page that
 * resumes is bound to the order flow, one destroyed is let go. Other pages and actions are left.
 */
public final class ServingActivityHandler {
    private static final ServingActivityHandler INSTANCE = new ServingActivityHandler();

    private ServingActivityHandler() {
    }

    public static ServingActivityHandler getInstance() {
        return INSTANCE;
    }

    public void handle(Activity activity, String action) {
        if (!(activity instanceof OrderServingActivity)) {
            return;
        }
        if ("onResume".equals(action)) {
            OrderServingManager.bindActivity(activity);
        } else if ("onDestroy".equals(action)) {
            OrderServingManager.unbindActivity();
        }
    }
}
