package com.didi.safety.onesdk.ui.dialog;

/** A flow dialog's button tapped (the kit's dialog callback under the flows' name). */
public interface OnDialogClickListener extends DialogCallback {
}
