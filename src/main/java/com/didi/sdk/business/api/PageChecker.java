package com.didi.sdk.business.api;

import android.app.Activity;

/** Tells the pages that modify an order in service by their class. */
public final class PageChecker {

    private static final PageChecker INSTANCE = new PageChecker();

    private static final String[] MODIFY_PACKAGES = {
            "com.peltelin.driver.order_serving.modifydestination.",
            "com.peltelin.driver.order_serving.modifydeparture."};

    private PageChecker() {
    }

    public static PageChecker getInstance() {
        return INSTANCE;
    }

    public boolean isModifyPage(Activity activity) {
        if (activity == null) {
            return false;
        }
        String name = activity.getClass().getName();
        for (String modifyPackage : MODIFY_PACKAGES) {
            if (name.startsWith(modifyPackage)) {
                return true;
            }
        }
        return false;
    }
}
