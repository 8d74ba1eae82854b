/*
 * The common utility kit: shows toasts on the main thread. The info, success and error kinds are one plain toast
 * each; "long" ones stay long.
 */
package com.didi.sdk.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

public final class ToastHelper {
    private ToastHelper() {
    }

    private static void toast(Context context, CharSequence text, int duration) {
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ThreadUtils.runOnMainThread(() -> Toast.makeText(app, text, duration).show());
    }

    private static void toast(Context context, int resId, int duration) {
        if (context != null && resId != 0) {
            toast(context, context.getString(resId), duration);
        }
    }

    /** Shows the layout toastViewId on the background backgroundResId. */
    public static void show(Context context, int duration, int toastViewId, int backgroundResId) {
        ThreadUtils.runOnMainThread(() -> {
            View view = LayoutInflater.from(context).inflate(toastViewId, null);
            view.setBackgroundResource(backgroundResId);
            Toast t = new Toast(context.getApplicationContext());
            t.setView(view);
            t.setDuration(duration);
            t.show();
        });
    }

    public static void show(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    /** A toast for durationMillis: long past two seconds, else short. */
    public static void showToast(Context context, CharSequence text, int durationMillis) {
        toast(context, text, durationMillis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastShort(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortCustomToast(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_LONG);
    }

    public static void showToastLong(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_LONG);
    }

    public static void showLongCustomToast(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_LONG);
    }

    public static void showInfo(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortInfo(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastInfo(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showSuccessToast(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showError(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showErrorToast(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showShortError(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortError(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToastError(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }
}
