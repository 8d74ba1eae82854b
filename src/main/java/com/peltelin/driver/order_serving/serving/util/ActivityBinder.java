package com.peltelin.driver.order_serving.serving.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** The serving page bound to the order flow now, held weakly so a closed page can go. */
public final class ActivityBinder {

    private static volatile WeakReference<Activity> bound = new WeakReference<>(null);

    private ActivityBinder() {
    }

    public static void bind(Activity activity) {
        bound = new WeakReference<>(activity);
    }

    public static void unbind() {
        bound = new WeakReference<>(null);
    }

    public static boolean isBound() {
        return bound.get() != null;
    }
}
