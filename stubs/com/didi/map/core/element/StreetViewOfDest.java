package com.didi.map.core.element;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the map engine's street view of the destination (a renderer, not rebuilt): the
 * picture it drew and whether it is the one to show now.
 */
public class StreetViewOfDest {
    private final Drawable img;
    private final boolean active;

    public StreetViewOfDest(Drawable img, boolean active) {
        this.img = img;
        this.active = active;
    }

    public Drawable getImg() {
        return img;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public String toString() {
        return "StreetViewOfDest{img=" + img + ", active=" + active + "}";
    }
}
