// The business kit's page recognizer: a page is the order answer page or the serving page when its
// class is the one that the application's meta-data "com.didi.sdk.business.answer_page" /
// "com.didi.sdk.business.serving_page" names, as the main page is named.
package com.didi.sdk.business.api;

import android.app.Activity;

public final class PageRecognizer {
    private static final PageRecognizer INSTANCE = new PageRecognizer();

    private PageRecognizer() {
    }

    public static PageRecognizer getInstance() {
        return INSTANCE;
    }

    public boolean isAnswerPage(Activity activity) {
        return is(activity, "com.didi.sdk.business.answer_page");
    }

    public boolean isServingPage(Activity activity) {
        return is(activity, "com.didi.sdk.business.serving_page");
    }

    private static boolean is(Activity activity, String key) {
        return activity != null && activity.getClass().getName().equals(KitMeta.string(key));
    }
}
