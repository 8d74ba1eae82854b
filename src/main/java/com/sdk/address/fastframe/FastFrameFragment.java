/*
 * The address kit's fast-frame progress dialog: the
 * view kit's progress dialog, with the message setter (and the departure list's update, the query
 * worked on) and cancel listener that the pages call.
 */
package com.sdk.address.fastframe;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.didi.sdk.view.dialog.ProgressDialogFragment;

public class FastFrameFragment extends ProgressDialogFragment {

    private DialogInterface.OnCancelListener onCancelListener;

    public void setProgressMessage(String message, boolean cancelable) {
        setMessage(message, cancelable);
    }

    /** Shows the query being worked on; a fence's quick use is decided by the page, not the dialog. */
    public void update(String query, boolean isQuickUseFence) {
        setMessage(query == null ? "" : query, true);
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        onCancelListener = listener;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }
}
