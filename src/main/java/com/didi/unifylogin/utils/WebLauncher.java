/*
 * Sign-in kit: opens an agreement's page in a browser
 * (nothing happens when no app on the device shows web pages).
 */
package com.didi.unifylogin.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public final class WebLauncher {
    private WebLauncher() {
    }

    public static void open(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            LoginLog.write("WebLauncher: no page for " + url);
        }
    }
}
