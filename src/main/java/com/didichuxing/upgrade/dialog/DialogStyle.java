package com.didichuxing.upgrade.dialog;

/**
 * Look of the upgrade dialog that the host app hands in (UpgradeManager.setDialogStyle); the
 * built-in dialog takes its look from its layout.
 */
public class DialogStyle {
}
