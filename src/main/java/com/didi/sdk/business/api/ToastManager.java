// The business kit's ToastManager: shows short messages as Android toasts on the main thread, from
// the application set by init (or ApplicationHolder's).
package com.didi.sdk.business.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.didi.sdk.business.api.toast.ToastConfig;

public final class ToastManager {
    public static final ToastManager instance = new ToastManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private ToastConfig config;

    private ToastManager() {
    }

    public static ToastManager getInstance() {
        return instance;
    }

    public static ToastManager get() {
        return instance;
    }

    public void init(ToastConfig config) {
        this.config = config;
    }

    private Context context() {
        return config != null ? config.getApp() : ApplicationHolder.getInstance().getApplication();
    }

    /** Shows the text; blank text shows nothing. */
    public void show(final CharSequence text) {
        final Context context = context();
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            main.post(show);
        }
    }

    public void show(int textRes) {
        Context context = context();
        if (context != null) {
            show(context.getString(textRes));
        }
    }

    public void showToast(CharSequence text) {
        show(text);
    }

    public void showToast(int textRes) {
        show(textRes);
    }

    public void showInfo(CharSequence text) {
        show(text);
    }

    public void showMessage(CharSequence text) {
        show(text);
    }

    public void showMessageRes(int textRes) {
        show(textRes);
    }

    public void showErrorToast(CharSequence text) {
        show(text);
    }

    public void showError(int textRes) {
        show(textRes);
    }

    public void showSuccessToast(CharSequence text) {
        show(text);
    }

    public void showSuccess(int textRes) {
        show(textRes);
    }
}
