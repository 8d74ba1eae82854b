/*
 * Stores the application Context derived from the Context passed to init, for static lookup;
 * getContext returns null before init runs.
 */
package com.didichuxing.dfbasesdk;

import android.content.Context;

/**
 * 全局Context持有者
 */
public class ContextHolder {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
