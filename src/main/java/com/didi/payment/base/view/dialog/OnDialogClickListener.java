package com.didi.payment.base.view.dialog;

/** A pay dialog's button was pressed. */
public interface OnDialogClickListener {
    void onClick();
}
