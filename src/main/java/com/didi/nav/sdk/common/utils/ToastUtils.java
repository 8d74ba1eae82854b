package com.didi.nav.sdk.common.utils;

import android.content.Context;
import android.widget.Toast;

/** The navigation kit's toast helper: shows Android toasts. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Context context, CharSequence text) {
        showText(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        showResource(context, resId);
    }

    public static void showToast(Context context, CharSequence text) {
        showText(context, text, Toast.LENGTH_SHORT);
    }

    public static void showResource(Context context, int resId) {
        if (context != null) {
            showText(context, context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showText(Context context, CharSequence text, int duration) {
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, duration).show();
    }
}
