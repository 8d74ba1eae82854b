/*
 * Keeps one process-wide holder for the upgrade prompt and for a separate plain loading dialog,
 * and sends every show, progress and install request to whichever DialogView is current. show()
 * first closes both dialogs, then tries the host-supplied UpgradeConfig.customDialog and falls
 * back to a new UpgradeDialog if that attempt throws. updateProgress, showInstallButton,
 * dismissDialog and isDialogShowing act only while the current view reports itself visible, so
 * calls that arrive after a dismissal do nothing.
 */
package com.didichuxing.upgrade.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;

import com.didichuxing.upgrade.R;
import com.didichuxing.upgrade.config.UpgradeConfig;
import com.didichuxing.upgrade.model.UpgradeInfo;
import com.didichuxing.upgrade.util.Logger;

public class DialogManager {
    private static final String TAG = "UpgradeSDK_Dialog";
    /**
     * Current upgrade view, set by either show path and cleared only when dismissDialog releases a
     * visible one.
     */
    private DialogView dialogView = null;
    /**
     * Loading dialog from showRequestDialog, tracked apart from dialogView so each can be torn
     * down on its own.
     */
    private Dialog dialog = null;

    public static DialogManager getInstance() {
        return SingletonHolder.instance;
    }

    public void show(Context context, UpgradeInfo info, UpgradeDialog.DialogCallback callback) {
        // Both dialogs are closed before the null check, so show with a null info still clears
        // whatever is on screen.
        this.dismissRequestDialog();
        this.dismissDialog();
        if (info == null) {
            return;
        }
        // Proceeds for any non-Activity context or for an Activity that is not finishing; an
        // Application context is then refused, because a dialog window needs an Activity.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            if (context instanceof Application) {
                Logger.i("UpgradeSDK_Dialog", "context is application, can not show a upgradeDialog");
                return;
            }
            // Prefer the host app's custom dialog and fall back to the built-in one
            if (UpgradeConfig.customDialog != null) {
                // showCustomDialog returns false only when the custom view threw, and the built-in
                // dialog is shown instead.
                if (!this.showCustomDialog(info, callback)) {
                    this.showDefaultDialog(context, info, callback);
                }
            } else {
                this.showDefaultDialog(context, info, callback);
            }
        }
    }

    private boolean showCustomDialog(UpgradeInfo info, UpgradeDialog.DialogCallback callback) {
        Logger.d("UpgradeSDK_Dialog", "showCustomDialog");

        try {
            // The same configured instance is reused on every call, so its earlier config and
            // callback are overwritten.
            this.dialogView = UpgradeConfig.customDialog;
            this.dialogView.setConfig(info);
            this.dialogView.setCallback(callback);
            this.dialogView.showDialog();
            // When an APK file is already on disk, the prompt offers to install it from that path
            // straight away.
            if (info.oldApkFile != null) {
                Logger.d("UpgradeSDK_Dialog", "old apk exists, show install btn.");
                this.dialogView.showInstallButton(info.forceUpgrade, info.oldApkFile.getAbsolutePath());
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("UpgradeSDK_Dialog", "showCustomDialog failed :" + e.getMessage());
            return false;
        }
    }

    private void showDefaultDialog(Context context, UpgradeInfo info, UpgradeDialog.DialogCallback callback) {
        Logger.d("UpgradeSDK_Dialog", "showDefaultDialog");

        try {
            this.dialogView = new UpgradeDialog(context);
            this.dialogView.setConfig(info);
            this.dialogView.setCallback(callback);
            this.dialogView.showDialog();
            if (info.oldApkFile != null) {
                Logger.d("UpgradeSDK_Dialog", "old apk exists, show install btn.");
                this.dialogView.showInstallButton(info.forceUpgrade, info.oldApkFile.getAbsolutePath());
            }
        } catch (Exception e) {
            // Failures are only logged; dialogView may then hold a view that never showed, and the
            // visibility checks below ignore it.
            Logger.d("UpgradeSDK_Dialog", "showDefaultDialog failed :" + e.getMessage());
        }

    }

    public void updateProgress(int progress) {
        if (this.dialogView != null && this.dialogView.isDialogVisible()) {
            this.dialogView.updateProgress(progress);
        }

    }

    public void showInstallButton(boolean forceUpgrade, String apkPath) {
        if (this.dialogView != null && this.dialogView.isDialogVisible()) {
            this.dialogView.showInstallButton(forceUpgrade, apkPath);
        }

    }

    public void dismissDialog() {
        // A view that is not visible is left in place rather than released, so dialogView is
        // cleared here only after it has shown.
        if (this.dialogView != null && this.dialogView.isDialogVisible()) {
            try {
                this.dialogView.release();
                this.dialogView = null;
                Logger.i("UpgradeSDK_Dialog", "remove dialog");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showRequestDialog(Context context) {
        // Each call builds a new dialog and replaces the tracked reference; show() dismisses it
        // before presenting the upgrade prompt.
        this.dialog = new Dialog(context);
        // Feature 1 is Window.FEATURE_NO_TITLE, which removes the title bar.
        this.dialog.requestWindowFeature(1);
        this.dialog.setContentView(R.layout.layout_mas_request_dialog);
        this.dialog.show();
    }

    public void dismissRequestDialog() {
        try {
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
                this.dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean isDialogShowing() {
        return this.dialogView != null && this.dialogView.isDialogVisible();
    }

    /**
     * The instance is built when this holder class is first initialized, and that happens on the
     * first getInstance call.
     */
    private static class SingletonHolder {
        private static DialogManager instance = new DialogManager();
    }
}
