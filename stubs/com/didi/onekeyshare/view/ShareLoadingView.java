/*
 * Small working replacement for the share kit's loading view (outside code): a spinner dialog while a
 * share's image is fetched.
 */
package com.didi.onekeyshare.view;

import android.app.ProgressDialog;
import android.content.Context;

public class ShareLoadingView {
    private ProgressDialog dialog;

    public void show(Context context) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
