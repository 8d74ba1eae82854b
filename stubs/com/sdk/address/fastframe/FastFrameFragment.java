/*
 * Small working replacement for the address kit's fast-frame progress dialog (outside code): the
 * view kit's progress dialog, with the message setter and cancel listener that the pages call.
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
