/*
 * Mutable holder pairing a bitmap icon with an x/y anchor, filled either by the three-argument
 * constructor or by the setters one at a time.
 */
package com.didi.common.map.model.overlay;

import com.didi.common.map.model.BitmapDescriptor;

public class IconAnchor {
    private BitmapDescriptor icon;
    private float anchorX;
    private float anchorY;

    /**
     * Leaves icon null and both anchors at 0 until the setters are called.
     */
    public IconAnchor() {
    }

    public IconAnchor(BitmapDescriptor icon, float anchorX, float anchorY) {
        super();
        this.icon = icon;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public void setAnchorX(float anchorX) {
        this.anchorX = anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public void setAnchorY(float anchorY) {
        this.anchorY = anchorY;
    }
}
