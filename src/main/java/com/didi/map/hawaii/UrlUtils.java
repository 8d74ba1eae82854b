package com.didi.map.hawaii;

import android.content.Context;
import android.net.Uri;

/** A map service URL with the asking app's package and platform as parameters. */
public final class UrlUtils {
    private UrlUtils() {
    }

    public static String buildUrl(String url, Context context) {
        Uri.Builder builder = Uri.parse(url).buildUpon().appendQueryParameter("os", "android");
        if (context != null) {
            builder.appendQueryParameter("app", context.getPackageName());
        }
        return builder.build().toString();
    }
}
