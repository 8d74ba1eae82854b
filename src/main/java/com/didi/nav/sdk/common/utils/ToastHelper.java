package com.didi.nav.sdk.common.utils;

import android.content.Context;

/** The navigation kit's short-toast helper. */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(Context context, CharSequence text) {
        ToastUtils.show(context, text);
    }
}
