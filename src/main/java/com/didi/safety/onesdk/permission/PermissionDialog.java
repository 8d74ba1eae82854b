package com.didi.safety.onesdk.permission;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.didi.safety.onesdk.R;

/**
 * The permission page's own dialog: icon, title, text and two buttons; a button closes the dialog
 * and runs its listener. An icon that is a colour (not a resource id) shows as a dot of that colour.
 */
public class PermissionDialog extends DialogFragment {

    public interface ButtonClickListener {
        void onClick();
    }

    private String title;
    private String content;
    private String positiveText;
    private String negativeText;
    private ButtonClickListener positiveListener;
    private ButtonClickListener negativeListener;
    private int icon;

    public PermissionDialog() {
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.onesdk_permission_dialog);
        ImageView iconView = dialog.findViewById(R.id.permission_dialog_icon);
        if (icon != 0 && (icon >>> 24) == 0x7F) {
            iconView.setImageResource(icon);
        } else {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(icon);
            iconView.setImageDrawable(dot);
        }
        ((TextView) dialog.findViewById(R.id.permission_dialog_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.permission_dialog_content)).setText(content);
        bind((Button) dialog.findViewById(R.id.permission_dialog_positive), positiveText, positiveListener);
        bind((Button) dialog.findViewById(R.id.permission_dialog_negative), negativeText, negativeListener);
        return dialog;
    }

    private void bind(Button button, String text, final ButtonClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    public static class Builder {
        private final PermissionDialog dialog = new PermissionDialog();

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setContent(String content) {
            dialog.content = content;
            return this;
        }

        public Builder setPositiveButton(String text, ButtonClickListener listener) {
            dialog.positiveText = text;
            dialog.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, ButtonClickListener listener) {
            dialog.negativeText = text;
            dialog.negativeListener = listener;
            return this;
        }

        public Builder setIcon(int icon) {
            dialog.icon = icon;
            return this;
        }

        public PermissionDialog build() {
            return dialog;
        }
    }
}
