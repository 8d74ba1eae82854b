/*
 * Resolves the service URL by delegating to the collector's getUrl.
 */
package com.didi.safety.onesdk.config;

import android.content.Context;

import com.didichuxing.security.safecollector.SafeCollector;

public class UrlConfig {

    public final static String BASE_URL = "https://security.example/";

    public static String getUrl(Context context) {
        // A null context falls back to the no-argument lookup rather than being passed on.
        if (context != null) {
            return SafeCollector.getUrl(context);
        }
        return SafeCollector.getUrl();
    }

}
