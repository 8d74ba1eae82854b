/*
 * The view kit's alert dialog: a dialog fragment with a title, a message and a negative and a
 * positive button, each handing the dialog and the tapped view to its listener.
 */
package com.didi.sdk.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

public class AlertDialogFragment extends DialogFragment {

    public interface ButtonClickListener {
        void onClick(AlertDialogFragment dialog, View view);
    }

    private Builder builder;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder alert = new AlertDialog.Builder(requireContext());
        if (builder != null) {
            alert.setTitle(builder.title).setMessage(builder.message);
            if (builder.negativeText != null) {
                alert.setNegativeButton(builder.negativeText, null);
            }
            if (builder.positiveText != null) {
                alert.setPositiveButton(builder.positiveText, null);
            }
            setCancelable(builder.cancelable);
        }
        AlertDialog dialog = alert.create();
        // The buttons are wired once shown, so a tap goes to its listener rather than closing the
        // dialog by itself.
        dialog.setOnShowListener(d -> {
            if (builder != null) {
                bind(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), builder.negativeListener);
                bind(dialog.getButton(AlertDialog.BUTTON_POSITIVE), builder.positiveListener);
            }
        });
        return dialog;
    }

    private void bind(View button, ButtonClickListener listener) {
        if (button != null) {
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(this, v);
                } else {
                    dismiss();
                }
            });
        }
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence negativeText;
        private CharSequence positiveText;
        private ButtonClickListener negativeListener;
        private ButtonClickListener positiveListener;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, ButtonClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, ButtonClickListener listener) {
            this.positiveText = context.getString(textId);
            this.positiveListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialogFragment create() {
            AlertDialogFragment fragment = new AlertDialogFragment();
            fragment.builder = this;
            return fragment;
        }
    }
}
