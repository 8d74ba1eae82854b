package com.didi.sdk.business.api.serving;

import android.app.Activity;

/** Tells the serving page (the page of an order in service) by its class. */
public final class ServingPageChecker {

    private static final ServingPageChecker INSTANCE = new ServingPageChecker();

    private static final String SERVING_PAGE = "com.peltelin.driver.order_serving.OrderServingActivity";

    private ServingPageChecker() {
    }

    public static ServingPageChecker getInstance() {
        return INSTANCE;
    }

    public boolean isServingPage(Activity activity) {
        return activity != null && SERVING_PAGE.equals(activity.getClass().getName());
    }
}
