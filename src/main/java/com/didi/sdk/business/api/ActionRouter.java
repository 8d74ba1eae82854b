// The business kit's ActionRouter: opens a link. Links of the app's own scheme (the application's
// <meta-data> "com.didi.sdk.business.scheme", else the package name) go to the app's activities;
// "<scheme>://system/<page>" opens a settings page; web and other links go to whatever handles
// them.
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

public final class ActionRouter {
    private static final ActionRouter INSTANCE = new ActionRouter();
    private static final String SYSTEM_HOST = "system";

    private ActionRouter() {
    }

    public static ActionRouter getInstance() {
        return INSTANCE;
    }

    public static ActionRouter instance() {
        return INSTANCE;
    }

    public String getScheme() {
        String scheme = KitMeta.string("com.didi.sdk.business.scheme");
        if (!TextUtils.isEmpty(scheme)) {
            return scheme;
        }
        Application app = ApplicationHolder.getInstance().getApplication();
        return app == null ? "" : app.getPackageName();
    }

    public String getSchemeA() {
        return getScheme();
    }

    public String getSchemeB() {
        String scheme = KitMeta.string("com.didi.sdk.business.scheme_b");
        return TextUtils.isEmpty(scheme) ? getScheme() : scheme;
    }

    /** The link that opens a settings page: "loc_toggle_page" or "permis_settings". */
    public String getSystemPath(String page) {
        return getScheme() + "://" + SYSTEM_HOST + "/" + page;
    }

    public boolean route(String url) {
        return !TextUtils.isEmpty(url) && route(Uri.parse(url));
    }

    public boolean route(String url, int urlType, String title) {
        return route(url);
    }

    public boolean openUrl(String url, int urlType, String title) {
        return route(url);
    }

    public boolean open(String url, int urlType, String title) {
        return route(url);
    }

    public boolean openApplet(String url) {
        return route(url);
    }

    public boolean route(Uri uri) {
        Context context = ActivityTracker.getInstance().getCurrentActivity();
        if (context == null) {
            context = ApplicationHolder.getInstance().getApplication();
        }
        if (uri == null || context == null) {
            return false;
        }
        Intent intent;
        boolean own = TextUtils.equals(uri.getScheme(), getScheme())
                || TextUtils.equals(uri.getScheme(), getSchemeB());
        if (own && SYSTEM_HOST.equals(uri.getHost())) {
            String page = uri.getLastPathSegment();
            if ("loc_toggle_page".equals(page)) {
                intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            } else {
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null));
            }
        } else {
            intent = new Intent(Intent.ACTION_VIEW, uri);
            if (own) {
                intent.setPackage(context.getPackageName());
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
