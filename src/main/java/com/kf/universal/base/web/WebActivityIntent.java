/*
 * The pay kit's web page intent: the page's url is opened by whatever app views web links.
 */
package com.kf.universal.base.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.didi.commoninterfacelib.web.AbsPlatformWebPageProxy;

public class WebActivityIntent extends AbsPlatformWebPageProxy {

    private static final String EXTRA_WEB_URL = "web_url";

    public WebActivityIntent() {
        super(Intent.ACTION_VIEW);
    }

    public void setWebUrl(String url) {
        putExtra(EXTRA_WEB_URL, url);
        setData(TextUtils.isEmpty(url) ? null : Uri.parse(url));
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
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // nothing here views web links
        }
    }
}
