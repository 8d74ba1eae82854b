package com.didi.nav.sdk.common.model;

import android.graphics.drawable.Drawable;

/** Keeps the destination's street view picture so it can be shown later. */
public class StreetViewHolder {
    private Drawable image;

    public StreetViewHolder(Drawable image) {
        this.image = image;
    }

    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }
}
