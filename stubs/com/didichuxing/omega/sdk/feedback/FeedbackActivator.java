/*
 * Feedback kit: plain stand-in for its activator. The kit's floating feedback menu is a view kit
 * that is not rebuilt; its dynamic menu comes from the kit's server, which can't be had, so
 * loading adds no item.
 */
package com.didichuxing.omega.sdk.feedback;

import android.app.Application;

public final class FeedbackActivator {
    private FeedbackActivator() {
    }

    public static void loadDynamicMenu(Application application) {
    }
}
