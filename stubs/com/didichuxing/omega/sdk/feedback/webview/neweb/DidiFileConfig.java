/*
 * Feedback kit: the feedback web page's file settings; keeps the application context they are
 * read with (small working replacement).
 */
package com.didichuxing.omega.sdk.feedback.webview.neweb;

import android.content.Context;

public final class DidiFileConfig {
    private static Context context;

    private DidiFileConfig() {
    }

    public static void init(Context appContext) {
        context = appContext;
    }
}
