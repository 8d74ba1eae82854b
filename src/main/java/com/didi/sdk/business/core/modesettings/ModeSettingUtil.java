package com.didi.sdk.business.core.modesettings;

import android.content.Context;
import android.widget.Toast;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.ToastManager;

/** The mode settings page's helpers: its log, toasts, context and page state. */
public final class ModeSettingUtil {
    private static final String TAG = "ModeSetting";

    private ModeSettingUtil() {
    }

    public static Context getContext() {
        return ApplicationHolder.getInstance().getApplication();
    }

    public static void logInfo(String message) {
        Logger.getInstance().i(TAG, message);
    }

    public static void logError(String message, Throwable e) {
        Logger.getInstance().e(TAG, message, e);
    }

    public static void flushLog() {
        Logger.getInstance().flush();
    }

    /** The app's toasts have one length; {@code duration} is Toast's and is taken as it is. */
    public static void showToast(String text, int duration) {
        ToastManager.getInstance().showToast(text);
    }

    public static void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(int textRes) {
        showToast(getContext().getString(textRes));
    }

    /** 1: the page is shown; 2: it is gone. */
    public static void setPageState(int state) {
        ModeSettingRepository.getInstance().setPageState(state);
    }
}
