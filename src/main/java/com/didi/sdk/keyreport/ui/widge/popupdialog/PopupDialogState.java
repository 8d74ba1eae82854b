package com.didi.sdk.keyreport.ui.widge.popupdialog;

/** Whether a traffic event's popup shows now, on any page. */
public final class PopupDialogState {
    public static volatile boolean isShowing;

    private PopupDialogState() {
    }
}
