/*
 * Dialog fragment that shows a message, saves the text in the state bundle and puts it back into
 * the base dialog on restore. Setting content records the message locally before handing it to the
 * base class, and on dismissal the registered cancel listener, if any, is called.
 */
package com.didi.sdk.fastframe.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import com.didi.sdk.view.dialog.BaseDialogFragment;

/**
 * Dialog showing a message; the message is kept across state save and restore.
 */
public class MessageDialog extends BaseDialogFragment {
    private static final String MESSAGE_KEY = "message";

    private DialogInterface.OnCancelListener cancelListener = null;
    private String message;

    @Override public void setContent(String message, boolean cancelable) {
        this.message = message;
        setCancelable(cancelable);
        super.setContent(message, cancelable);
    }

    public void setCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(MESSAGE_KEY, message);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        restoreState(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        restoreState(savedInstanceState);
    }

    private void restoreState(Bundle savedInstanceState) {
        // A null bundle means a fresh start, so the message given to setContent is kept; restoring
        // runs in two lifecycle callbacks and sets the same text both times.
        if (null != savedInstanceState) {
            message = savedInstanceState.getString(MESSAGE_KEY);
            super.setContent(message, isCancelable());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (cancelListener != null) {
            // This fires on every dismissal, not only on cancel.
            cancelListener.onCancel(getDialog());
        }
    }
}
