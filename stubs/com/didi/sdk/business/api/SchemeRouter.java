// Stand-in for the business kit's SchemeRouter (outside kit, not served): opens links: the app's own
// schemes through ActionRouter, any other url with the system's viewer (the options' query added).
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public final class SchemeRouter {
    private static final SchemeRouter INSTANCE = new SchemeRouter();

    private SchemeRouter() {
    }

    public static SchemeRouter getInstance() {
        return INSTANCE;
    }

    /** Opens the url; false when it is empty or nothing can open it. */
    public boolean open(Context context, String url, SchemeOptions options) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String query = options == null ? null : options.query;
        if (!TextUtils.isEmpty(query)) {
            url = url + (url.contains("?") ? "&" : "?") + query;
        }
        Uri uri = Uri.parse(url);
        ActionRouter router = ActionRouter.getInstance();
        if (TextUtils.equals(uri.getScheme(), router.getSchemeA())
                || TextUtils.equals(uri.getScheme(), router.getSchemeB())) {
            return router.route(uri);
        }
        Context host = context != null ? context : ApplicationHolder.getInstance().getApplication();
        if (host == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(host instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            host.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public boolean open(Context context, String url) {
        return open(context, url, null);
    }

    public boolean open(Context context, Uri uri) {
        return uri != null && open(context, uri.toString(), null);
    }

    public boolean openUrl(Context context, String url) {
        return open(context, url, null);
    }

    public boolean openUrl(Context context, String url, SchemeOptions options) {
        return open(context, url, options);
    }

    public boolean openWithOptions(Context context, String url, SchemeOptions options) {
        return open(context, url, options);
    }

    public boolean openScheme(Context context, String url) {
        return open(context, url, null);
    }

    /** Opens the page under the title. */
    public boolean openPage(Context context, String url, String title) {
        return open(context, url, new SchemeOptions.Builder().setTitle(title).build());
    }

    public boolean openLink(Context context, String url, String text) {
        return openPage(context, url, text);
    }

    public boolean route(Context context, String url) {
        return open(context, url, null);
    }

    public boolean route(Context context, String url, SchemeOptions options) {
        return open(context, url, options);
    }
}
