package com.peltelin.driver.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.peltelin.driver.app.AppAccess;

/**
 * Short toasts on the main thread, from any thread. Empty messages show nothing.
 */
public final class ToastUtil2 {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil2() {
    }

    public static void show(String message) {
        if (TextUtils.isEmpty(message) || AppAccess.getContext() == null) {
            return;
        }
        MAIN.post(() -> Toast.makeText(AppAccess.getContext(), message, Toast.LENGTH_SHORT).show());
    }

    public static void show(int resId) {
        if (AppAccess.getContext() != null) {
            show(AppAccess.getContext().getString(resId));
        }
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showMessage(String message) {
        show(message);
    }
}
