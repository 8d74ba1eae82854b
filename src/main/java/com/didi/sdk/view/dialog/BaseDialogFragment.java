// The dialog kit's message dialog base: a DialogFragment that shows its
// content text in a plain alert dialog.
package com.didi.sdk.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {

    private String content;

    /** Shows {@code message}, now if the dialog is up, else once it is made. */
    public void setContent(String message, boolean cancelable) {
        content = message;
        setCancelable(cancelable);
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).setMessage(message);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setMessage(content == null ? "" : content).create();
    }
}
