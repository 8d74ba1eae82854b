/*
 * The view kit's common dialog: a dialog fragment with an
 * optional icon (a solid dot: orange for info, red for error, green for done), title and message, and up to
 * two buttons; a button without a listener dismisses the dialog.
 */
package com.didi.sdk.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

public class CommonDialog extends DialogFragment {

    public interface OnClickListener {
        void onClick(CommonDialog dialog, View view);
    }

    private Builder params;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (20 * density);
        box.setPadding(pad, pad, pad, pad);
        if (params == null) {
            return box;
        }
        if (params.icon != null) {
            View icon = new View(context);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(iconColor(params.icon));
            icon.setBackground(dot);
            int size = (int) (40 * density);
            box.addView(icon, new LinearLayout.LayoutParams(size, size));
        }
        if (!TextUtils.isEmpty(params.title)) {
            TextView title = text(context, params.title, 18);
            title.getPaint().setFakeBoldText(true);
            box.addView(title);
        }
        if (!TextUtils.isEmpty(params.message)) {
            box.addView(text(context, params.message, 14));
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, (int) (16 * density), 0, 0);
        CharSequence negative = params.negativeText;
        if (negative == null && params.doubleButton) {
            negative = context.getString(android.R.string.cancel);
        }
        if (negative != null) {
            buttons.addView(button(context, negative, params.negativeListener, 0), weight());
        }
        if (params.positiveText != null || negative == null) {
            CharSequence positive = params.positiveText != null ? params.positiveText : context.getString(android.R.string.ok);
            buttons.addView(button(context, positive, params.positiveListener, params.positiveColor), weight());
        }
        box.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return box;
    }

    private static LinearLayout.LayoutParams weight() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
    }

    private static TextView text(Context context, CharSequence value, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, (int) (8 * context.getResources().getDisplayMetrics().density), 0, 0);
        return view;
    }

    private Button button(Context context, CharSequence label, final OnClickListener listener, int colorRes) {
        Button button = new Button(context);
        button.setText(label);
        if (colorRes != 0) {
            button.setTextColor(ContextCompat.getColor(context, colorRes));
        }
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(CommonDialog.this, v);
            } else {
                dismiss();
            }
        });
        return button;
    }

    private static int iconColor(AlertController.IconType type) {
        switch (type) {
            case ERROR:
                return Color.parseColor("#E5484D");
            case INFO:
                return Color.parseColor("#FF8A00");
            default:
                return Color.parseColor("#2DB46E");
        }
    }

    public static class Builder {
        private final Context context;
        private AlertController.IconType icon;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private OnClickListener positiveListener;
        private int positiveColor;
        private CharSequence negativeText;
        private OnClickListener negativeListener;
        private boolean doubleButton;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIcon(AlertController.IconType icon) {
            this.icon = icon;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /** The kit's plain look: nothing to change here. */
        public Builder setDefaultStyle() {
            return this;
        }

        /** With true, a cancel button that dismisses stands beside the main one unless a negative one is set. */
        public Builder setDoubleButton(boolean doubleButton) {
            this.doubleButton = doubleButton;
            return this;
        }

        public Builder setMainButtonText(int textRes) {
            positiveText = context.getString(textRes);
            return this;
        }

        public Builder setMainButton(CharSequence text, OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textRes, OnClickListener listener) {
            return setMainButton(context.getString(textRes), listener);
        }

        public Builder setPositiveButtonTextColor(int colorRes) {
            positiveColor = colorRes;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textRes, OnClickListener listener) {
            return setNegativeButton(context.getString(textRes), listener);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CommonDialog build() {
            CommonDialog dialog = new CommonDialog();
            dialog.params = this;
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
