/*
 * Holds one Android Drawable in a mutable wrapper, so a single holder can be passed around while
 * its drawable is swapped later through the setter.
 */
package com.didi.nav.sdk.common.model;

import android.graphics.drawable.Drawable;

public class DrawableHolder {

    private Drawable drawable;

    public DrawableHolder(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public String toString() {
        return "NavEndData{" +
                "drawable=" + drawable +
                '}';
    }
}
