package com.didi.nav.sdk.common.model;

import android.graphics.drawable.Drawable;

/** The end of a free navigation: the picture shown for the destination. */
public class NavEndInfo {
    private final Drawable drawable;

    public NavEndInfo(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
