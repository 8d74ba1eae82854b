/*
 * A plain view whose background can be recolored and re-rounded at runtime, with setters that
 * resize it through RelativeLayout params or move its right and bottom edges directly. The
 * background is cached once at construction, so it must be a GradientDrawable or absent; when it
 * is absent, the color and radius setters do nothing.
 */
package com.sdk.address.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 显示背景的View
 *
 */
public class PoiAddressItemBgView extends View {

    private GradientDrawable backgroundDrawable = null;
    RelativeLayout.LayoutParams layoutParams = null;

    public PoiAddressItemBgView(Context context) {
        super(context);
        initDrawable();
    }

    public PoiAddressItemBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawable();
    }

    /**
     * Calling this again after the background changes refreshes the cached drawable.
     */
    public void initDrawable() {
        backgroundDrawable = (GradientDrawable) getBackground();
    }

    public void setCornerRadius(float radius) {
        if (backgroundDrawable != null) {
            backgroundDrawable.setCornerRadius(radius);
        }
    }

    public void setHeight(int height) {
        // The params are fetched and cast on first use, so the view must already sit in a
        // RelativeLayout with params set; later calls reuse the same object.
        if (layoutParams == null) {
            layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        }
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }

    public void setWidth(int width) {
        if (layoutParams == null) {
            layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        }
        layoutParams.width = width;
        setLayoutParams(layoutParams);
    }

    public void setExitHeight(int exitHeight) {
        // setBottom moves the edge without a layout pass, so the next layout of the parent puts it
        // back to the measured position.
        setBottom(exitHeight);
    }

    public void setExitWidth(int exitWidth) {
        setRight(exitWidth);
    }

    public void setColor(int color) {
        if (backgroundDrawable != null) {
            backgroundDrawable.setColor(color);
        }
    }
}
