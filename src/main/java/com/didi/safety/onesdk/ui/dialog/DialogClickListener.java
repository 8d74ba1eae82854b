package com.didi.safety.onesdk.ui.dialog;

/** A detect page dialog's button tapped (the kit's dialog callback under the detect pages' name). */
public interface DialogClickListener extends DialogCallback {
}
