/*
 * The verification-flow kit's activity tracker: keeps
 * the context a scene was launched from.
 */
package com.didi.greatwall.frame.component.act;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class ActivityTracker {

    private static WeakReference<Context> tracked = new WeakReference<>(null);

    private ActivityTracker() {
    }

    public static void track(Context context) {
        tracked = new WeakReference<>(context);
    }
}
