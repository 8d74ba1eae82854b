/*
 * Holds at most one LoadingDialog for a given context and tracks whether it is up. Each show call
 * dismisses any existing dialog and builds a new one, so repeated calls replace the dialog rather
 * than stack. The showing flag is set on show and cleared either by dismiss or by the user
 * cancelling through the shared cancel listener.
 */
package com.peltelin.driver.other.upgrade;

import android.content.Context;
import android.content.DialogInterface;

import com.peltelin.driver.R;

public class LoadingDialogManager {
    private Context context;

    public LoadingDialogManager(Context context) {
        this.context = context;
    }

    private LoadingDialog loadingDialog;

    private boolean showing = false;

    /**
     * Shared by every dialog this manager creates, so a user cancel also clears the flag.
     */
    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        public void onCancel(DialogInterface dialogInterface) {
            showing = false;
        }
    };

    public void show(boolean isCancelable) {
        try {
            String message = context.getString(R.string.hh_main_driver_sdk_loading);
            show(isCancelable, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(boolean isCancelable, String message) {
        try {
            // Dismissing the old dialog first keeps a single dialog on screen before its
            // replacement is built.
            if (null != loadingDialog) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setOnCancelListener(cancelListener);
            loadingDialog.show(isCancelable, message);
            showing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * LoadingDialog 不需要有蒙层时使用，共用 DEFAULT 的 Content View.
     */
    public void showWithoutDim(boolean isCancelable, String message) {
        try {
            if (null != loadingDialog) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            // Same flow as show, differing only in the style passed to the LoadingDialog
            // constructor.
            loadingDialog = new LoadingDialog(context, R.style.LoadingDialogWithoutDim);
            loadingDialog.setOnCancelListener(cancelListener);
            loadingDialog.show(isCancelable, message);
            showing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        try {
            if (null != loadingDialog) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            //若此处之后有代码，请放在此调用try-catch中
        }
        // Reset after the try block so the manager ends idle even if dismiss threw.
        loadingDialog = null;
        showing = false;
    }

    /**
     * Reflects only this manager's own show, dismiss and cancel-listener updates.
     */
    public boolean isShowing() {
        return showing;
    }
}
