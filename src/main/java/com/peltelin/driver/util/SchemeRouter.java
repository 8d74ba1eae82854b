package com.peltelin.driver.util;

import android.content.Intent;
import android.net.Uri;

/**
 * Keeps the link that the app was launched with, until it is routed or a new launch replaces it.
 */
public final class SchemeRouter {

    private static final SchemeRouter INSTANCE = new SchemeRouter();

    private volatile Uri pendingUri;

    private SchemeRouter() {
    }

    public static SchemeRouter getInstance() {
        return INSTANCE;
    }

    public void reset() {
        pendingUri = null;
    }

    public void handleIntent(Intent intent) {
        if (intent != null && intent.getData() != null) {
            pendingUri = intent.getData();
        }
    }
}
