/*
 * The view kit's free-form dialog settings: the buttons of a
 * FreeDialog (text, colour, click) and how they are laid out.
 */
package com.didi.sdk.view.dialog;

import android.view.View;

public final class FreeDialogParam {
    private FreeDialogParam() {
    }

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    public interface OnClickListener {
        void onClick(FreeDialog dialog, View view);
    }

    public static final class Button {
        final CharSequence text;
        final int textColor;
        final boolean bold;
        final OnClickListener listener;

        Button(CharSequence text, int textColor, boolean bold, OnClickListener listener) {
            this.text = text;
            this.textColor = textColor;
            this.bold = bold;
            this.listener = listener;
        }

        public static final class Builder {
            private final CharSequence text;
            private int textColor = 0xFF222222;
            private OnClickListener listener;

            public Builder(CharSequence text) {
                this.text = text;
            }

            public Builder setTextColor(int color) {
                this.textColor = color;
                return this;
            }

            public Builder setClickListener(OnClickListener listener) {
                this.listener = listener;
                return this;
            }

            public Button build() {
                return new Button(text, textColor, false, listener);
            }
        }
    }
}
