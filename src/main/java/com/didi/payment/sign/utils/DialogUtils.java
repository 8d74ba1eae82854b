package com.didi.payment.sign.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.base.view.dialog.OnDialogClickListener;
import com.didi.sdk.view.dialog.AlertController;
import com.didi.sdk.view.dialog.AlertDialogFragment;

/** The sign kit's dialogs over the page in front: a message (with a title) and one button; the kit's dialogs show no icon. */
public final class DialogUtils {
    private static final String TAG = "SignDialog";

    private DialogUtils() {
    }

    public static void showMessage(FragmentActivity activity, String msg) {
        show(activity, null, msg, null);
    }

    public static void showMessageWithCallback(FragmentActivity activity, String msg, OnDialogClickListener listener) {
        show(activity, null, msg, listener);
    }

    public static void showTitleMessage(FragmentActivity activity, String title, String content, OnDialogClickListener listener) {
        show(activity, title, content, listener);
    }

    public static void showMessageWithIcon(FragmentActivity activity, String msg, AlertController.IconType iconType) {
        show(activity, null, msg, null);
    }

    public static void showFailureMessage(FragmentActivity activity, String msg, OnDialogClickListener listener) {
        show(activity, null, msg, listener);
    }

    /** The button opens the address (a missing app's download page). */
    public static void showUrlMessage(final FragmentActivity activity, String msg, final String url) {
        show(activity, null, msg, TextUtils.isEmpty(url) ? null : () -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        });
    }

    private static void show(FragmentActivity activity, String title, String msg, final OnDialogClickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialogFragment dialog = new AlertDialogFragment.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, (fragment, view) -> {
                    fragment.dismiss();
                    if (listener != null) {
                        listener.onClick();
                    }
                })
                .create();
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }
}
