package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.didi.unifylogin.api.LoginApi;
import com.peltelin.driver.splash.SplashActivity;

/**
 * The business kit's page navigator: opens the sign-in flow (the app's own, through LoginApi) and
 * the main page that the manifest names, by way of the splash page.
 */
public final class PageNavigator {
    private static final PageNavigator INSTANCE = new PageNavigator();

    private PageNavigator() {
    }

    public static PageNavigator getInstance() {
        return INSTANCE;
    }

    /** Opens the sign-in flow. */
    public void goToLogin(Context context, Intent intent) {
        LoginApi.getInstance().login(context, null);
    }

    public Class<?> getMainActivityClass() {
        return ActivityProvider.getInstance().getMainActivityClass();
    }

    /** Shows the splash page, which goes on to the main page's intent. */
    public void launchMainActivity(Activity activity, Intent intent) {
        SplashActivity.start(activity, intent);
    }
}
