/*
 * The two callbacks for the two choices of an upgrade dialog.
 */
package com.peltelin.driver.other.upgrade;

public interface UpgradeDialogListener {

    void onConfirm();

    void onCancel();
}
