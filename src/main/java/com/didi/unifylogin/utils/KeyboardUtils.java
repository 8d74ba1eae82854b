/*
 * Sign-in kit: moves focus to a page's control, opening
 * the soft keyboard for a text input.
 */
package com.didi.unifylogin.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static void focusInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.requestFocus();
        if (view instanceof EditText) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
