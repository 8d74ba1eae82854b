/*
 * A static entry point that passes its arguments unchanged to ToastHelper.show.
 */
package com.didi.sdk.view.toast;

import android.content.Context;

import com.didi.sdk.util.ToastHelper;

public class ToastViewHelper {
    public static void show(Context context, int duration, int toastViewId, int backgroundResId) {
        ToastHelper.show(context, duration, toastViewId, backgroundResId);
    }
}
