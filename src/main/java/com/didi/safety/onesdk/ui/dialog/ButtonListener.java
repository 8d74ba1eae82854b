package com.didi.safety.onesdk.ui.dialog;

/** A dialog button was tapped. */
public interface ButtonListener {
    void onClick();
}
