package com.didichuxing.dfbasesdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * The base kit's loading view: a small dialog with the kit's icon and a spinner, shown over the
 * page while it waits; its listener hears it show and go.
 */
public class DiSafetyLoading {

    public interface LoadingListener {
        void onShow();

        void onDismiss();
    }

    private final Activity activity;
    private int iconResId;
    private LoadingListener listener;
    private Dialog dialog;

    public DiSafetyLoading(Activity activity) {
        this.activity = activity;
    }

    public DiSafetyLoading setIcon(int resId) {
        this.iconResId = resId;
        return this;
    }

    public DiSafetyLoading setLoadingListener(LoadingListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        if (activity.isFinishing() || (dialog != null && dialog.isShowing())) {
            return;
        }
        LinearLayout content = new LinearLayout(activity);
        content.setGravity(Gravity.CENTER);
        if (iconResId != 0) {
            ImageView icon = new ImageView(activity);
            icon.setImageResource(iconResId);
            content.addView(icon);
        }
        content.addView(new ProgressBar(activity));
        dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(content);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        dialog.show();
        if (listener != null) {
            listener.onShow();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
