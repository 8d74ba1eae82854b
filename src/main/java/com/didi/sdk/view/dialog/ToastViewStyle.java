// The dialog kit's toast look: the background colour a custom toast
// takes, 0 for none.
package com.didi.sdk.view.dialog;

public class ToastViewStyle {

    public static class BackgroundStyle {
        private final int color;

        public BackgroundStyle(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }

    private final BackgroundStyle backgroundStyle;

    public ToastViewStyle(BackgroundStyle backgroundStyle) {
        this.backgroundStyle = backgroundStyle;
    }

    public BackgroundStyle getBackgroundStyle() {
        return backgroundStyle;
    }
}
