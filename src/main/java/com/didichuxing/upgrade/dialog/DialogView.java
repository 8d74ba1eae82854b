/*
 * The upgrade prompt contract that DialogManager drives: configure, showDialog, update progress or
 * install while visible, then release.
 */
package com.didichuxing.upgrade.dialog;

import com.didichuxing.upgrade.model.UpgradeInfo;

public interface DialogView {

    void showDialog();

    void release();

    boolean isDialogVisible();

    void setCallback(UpgradeDialog.DialogCallback callback);

    void setConfig(UpgradeInfo info);

    void updateProgress(int progress);

    void showInstallButton(boolean forceUpgrade, String apkPath);
}
