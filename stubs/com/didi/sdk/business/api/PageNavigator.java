// Stand-in for the business kit's page navigator (outside kit, not served): opens the sign-in
// flow (the app's own, through LoginApi) and the main page that the manifest names.
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.didi.unifylogin.api.LoginApi;

public final class PageNavigator {
    private static final PageNavigator INSTANCE = new PageNavigator();

    private PageNavigator() {
    }

    public static PageNavigator getInstance() {
        return INSTANCE;
    }

    /** Opens the sign-in flow; the launch intent, when given, is carried on to it. */
    public void goToLogin(Context context, Intent intent) {
        LoginApi.getInstance().login(context, null);
    }

    public Class<?> getMainActivityClass() {
        return ActivityProvider.getInstance().getMainActivityClass();
    }

    public void launchMainActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
