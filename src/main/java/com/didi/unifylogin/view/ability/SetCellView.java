package com.didi.unifylogin.view.ability;

import android.view.View;

import com.didi.unifylogin.view.contract.ProgressView;

/**
 * The code page of a number change: the account's current number, and what its presenter shows on it.
 */
public interface SetCellView extends ProgressView {

    /** The number the account has now. */
    String getCell();

    void setSubtitle(CharSequence subtitle);

    void showToast(int messageRes);

    /** A dialog with a confirm and a cancel button, each closing it and running its listener. */
    void showDialog(String title, String message, String confirmText, String cancelText,
                    View.OnClickListener confirmListener, View.OnClickListener cancelListener);
}
