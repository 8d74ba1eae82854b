package com.didi.nav.sdk.common.utils;

import android.content.Context;

/** Holds the navigation page's application context, for work that outlives the page. */
public class ContextHelper {
    private final Context context;

    public ContextHelper(Context context) {
        this.context = context != null && context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }
}
