/*
 * Holds one process-wide Context in a volatile static field. Readers see null until the first
 * setContext call with a non-null value.
 */
package com.didi.map.sdk.assistant;

import android.content.Context;

public class AssistantContext {
    private static volatile Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context c) {
        if (c != null) {
            // Keeps the application context rather than the one passed in, so a static field never
            // pins an Activity. A null argument is ignored and the earlier value stays.
            context = c.getApplicationContext();
        }
    }
}
