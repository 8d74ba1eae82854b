/*
 * The pay kit's web page intent: opens the page's url in the app's web container, FusionWebActivity,
 * whose manifest entry answers this intent's action.
 */
package com.kf.universal.base.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.didi.commoninterfacelib.web.AbsPlatformWebPageProxy;

public class WebActivityIntent extends AbsPlatformWebPageProxy {

    /** The action the web container's page is found by. */
    public static final String ACTION_WEB_PAGE = "mvppassenger.webview";

    /** The extra the web container reads its url from. */
    private static final String EXTRA_WEB_URL = "url";

    public WebActivityIntent() {
        super(ACTION_WEB_PAGE);
    }

    public void setWebUrl(String url) {
        putExtra(EXTRA_WEB_URL, url);
    }

    public String getWebUrl() {
        return getStringExtra(EXTRA_WEB_URL);
    }

    public static void startWebActivity(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        WebActivityIntent intent = new WebActivityIntent();
        intent.setWebUrl(url);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // the app has no web container
        }
    }
}
