// The business kit's page router: a page opened with no route goes to the app's launch page,
// carrying the extras given.
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class PageRouter {
    private static final PageRouter INSTANCE = new PageRouter();

    private PageRouter() {
    }

    public static PageRouter getInstance() {
        return INSTANCE;
    }

    public void open(Activity activity, Bundle extras) {
        if (activity == null) {
            return;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            return;
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}
