/*
 * Sign-in kit: opens the identity certification web page
 * the server names for the signed-in account (its token, the page language and the flow's scene go with
 * it), and notes that the account's certification status is to be checked when the flow comes back.
 */
package com.didi.unifylogin.utils;

import android.app.Activity;
import android.net.Uri;

public final class CertificationLauncher {
    private CertificationLauncher() {
    }

    public static void start(Activity activity, String url, String token, String language, int scene) {
        Uri page = Uri.parse(url).buildUpon()
                .appendQueryParameter("token", token == null ? "" : token)
                .appendQueryParameter("lang", language == null ? "" : language)
                .appendQueryParameter("scene", String.valueOf(scene))
                .build();
        LoginUtils.setIdentityCheckPending(true);
        WebLauncher.open(activity, page.toString());
    }
}
