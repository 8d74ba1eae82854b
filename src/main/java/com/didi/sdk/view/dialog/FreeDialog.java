/*
 * The view kit's free-form dialog: a dialog fragment with a
 * title, a message, an optional close mark and buttons laid out in a row or a column; a button without a
 * listener dismisses the dialog.
 */
package com.didi.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

public class FreeDialog extends DialogFragment {
    private Builder builder;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        if (builder != null && builder.closeVisible) {
            TextView close = new TextView(context);
            close.setText("\u00d7");
            close.setGravity(Gravity.END);
            close.setOnClickListener(v -> dismiss());
            root.addView(close);
        }
        if (builder != null) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(18);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            root.addView(title);
            TextView message = new TextView(context);
            message.setText(builder.message);
            root.addView(message);
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(builder.orientation == FreeDialogParam.Orientation.VERTICAL
                    ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            for (final FreeDialogParam.Button button : builder.buttons) {
                TextView view = new TextView(context);
                view.setText(button.text);
                view.setTextColor(button.textColor);
                view.setGravity(Gravity.CENTER);
                view.setPadding(0, pad / 2, 0, pad / 2);
                if (button.bold) {
                    view.setTypeface(Typeface.DEFAULT_BOLD);
                }
                view.setOnClickListener(v -> {
                    if (button.listener != null) {
                        button.listener.onClick(this, v);
                    } else {
                        dismiss();
                    }
                });
                buttons.addView(view, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(buttons);
            setCancelable(builder.cancelable);
        }
        Dialog dialog = new Dialog(context);
        dialog.setContentView(root);
        return dialog;
    }

    public static class Builder {
        private CharSequence title;
        private CharSequence message;
        private boolean closeVisible = true;
        private boolean cancelable = true;
        private FreeDialogParam.Orientation orientation = FreeDialogParam.Orientation.HORIZONTAL;
        private final List<FreeDialogParam.Button> buttons = new ArrayList<>();

        /** The dialog takes its context from the page that shows it. */
        public Builder(Context context) {
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setCloseVisible(boolean visible) {
            this.closeVisible = visible;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOrientation(FreeDialogParam.Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        /** A text button; a highlighted one is bold. */
        public Builder addTextButton(CharSequence text, boolean highlight, FreeDialogParam.OnClickListener listener) {
            buttons.add(new FreeDialogParam.Button(text, 0xFFFC9153, highlight, listener));
            return this;
        }

        public Builder addButton(FreeDialogParam.Button button) {
            buttons.add(button);
            return this;
        }

        public FreeDialog build() {
            FreeDialog dialog = new FreeDialog();
            dialog.builder = this;
            return dialog;
        }
    }
}
