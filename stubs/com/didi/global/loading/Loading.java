/*
 * Stand-in for the global loading kit (com.didi.global.loading), a UI library no registry serves:
 * a loading shows as a plain progress bar added over the view it was made for (when that view is a
 * container), and hides by that view or all at once. The kit's animation kinds and resource download
 * are not had: every kind shows the same bar.
 */
package com.didi.global.loading;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.Map;
import java.util.WeakHashMap;

public final class Loading {
    private static final Map<View, ProgressBar> SHOWN = new WeakHashMap<>();

    private final Context context;
    private final View host;

    private Loading(Context context, View host) {
        this.context = context;
        this.host = host;
    }

    public static Loading create(Context context, View host) {
        return new Loading(context, host);
    }

    public static Loading create(Context context, LoadingRenderType type, View host, int expectedVersionCode) {
        return new Loading(context, host);
    }

    public static Loading create(Context context, LoadingRenderType type, View host, boolean heavyweight) {
        return new Loading(context, host);
    }

    public static Loading create(Context context, View host, RecordResult2 downloadListener) {
        return new Loading(context, host);
    }

    public void show() {
        if (!(host instanceof ViewGroup) || SHOWN.containsKey(host)) {
            return;
        }
        ProgressBar bar = new ProgressBar(context);
        ((ViewGroup) host).addView(bar);
        SHOWN.put(host, bar);
    }

    public static void hide(View host) {
        ProgressBar bar = SHOWN.remove(host);
        if (bar != null && host instanceof ViewGroup) {
            ((ViewGroup) host).removeView(bar);
        }
    }

    public static void hideAll() {
        for (View host : SHOWN.keySet().toArray(new View[0])) {
            hide(host);
        }
    }
}
