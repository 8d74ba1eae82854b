/*
 * Part of the sign-in kit (the sign-in service is not rebuilt): shows a short message over a sign-in page.
 */
package com.didi.unifylogin.base.view;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(Context context, int messageRes) {
        if (context != null) {
            Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
        }
    }
}
