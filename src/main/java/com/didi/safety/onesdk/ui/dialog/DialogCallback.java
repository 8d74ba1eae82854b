package com.didi.safety.onesdk.ui.dialog;

/**
 * A collection dialog's button tapped.
 */
public interface DialogCallback {
    void onClick();
}
