// The toast kit's custom toast settings: where the toast stands, its
// margins, its window animation and its content view.
package com.didi.sdk.util;

import android.view.View;

public class DataEntity {

    public enum Align {
        TOP, BOTTON, CENTER, FILL_HORIZONTAL, FILL_TOP_HORIZONTAL, FILL_BOTTOM_HORIZONTAL
    }

    /** Window margins, as fractions of the screen (WindowManager.LayoutParams). */
    public static class Margin {
        public final float horizontalMargin;
        public final float verticalMargin;

        public Margin(float horizontalMargin, float verticalMargin) {
            this.horizontalMargin = horizontalMargin;
            this.verticalMargin = verticalMargin;
        }
    }

    private final View contentView;
    private final Align align;
    private final Margin margin;
    private final int animationStyle;

    public DataEntity(View contentView, Align align, Margin margin, int animationStyle) {
        this.contentView = contentView;
        this.align = align;
        this.margin = margin;
        this.animationStyle = animationStyle;
    }

    public View getContentView() {
        return contentView;
    }

    public Align getAlign() {
        return align;
    }

    public Margin getMargin() {
        return margin;
    }

    /** A window animation style, or 0 for none. */
    public int getAnimationStyle() {
        return animationStyle;
    }
}
