/*
 * Stores the left, top and right system-window insets in systemInsets and zeroes them before the
 * superclass sees them, so only the bottom inset is applied. Both the legacy fitSystemWindows path
 * and onApplyWindowInsets do this.
 */
package com.peltelin.driver.order_serving.orderbill.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

/**
 *  接收 WindowInsets 的事件，只保留底部的系统窗口边距
 */
public class ResizeRelativeLayout extends RelativeLayout {

    /**
     * Index 0 holds left, 1 top and 2 right.
     */
    private int[] systemInsets = new int[4];

    public ResizeRelativeLayout(Context context) {
        super(context);
    }

    public ResizeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ResizeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        // Below KitKat the rectangle passes through unchanged; otherwise it is changed in place
        // before the superclass uses it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            systemInsets[0] = insets.left;
            systemInsets[1] = insets.top;
            systemInsets[2] = insets.right;
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            systemInsets[0] = insets.getSystemWindowInsetLeft();
            systemInsets[1] = insets.getSystemWindowInsetTop();
            systemInsets[2] = insets.getSystemWindowInsetRight();
            // Keeps only the bottom value; e.g. insets of left 0, top 63, right 0, bottom 120
            // become 0, 0, 0, 120.
            insets = insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom());
            return super.onApplyWindowInsets(insets);
        }
        return insets;
    }
}
