package com.didi.common.map.model.collision;

import com.didi.common.map.model.BitmapDescriptor;

/** Stand-in for the map kit's collision marker image (the map is a renderer): an image and its anchor. */
public class AnchorBitmapDescriptor {
    private final BitmapDescriptor bitmapDescriptor;
    private final float anchorX;
    private final float anchorY;

    public AnchorBitmapDescriptor(BitmapDescriptor bitmapDescriptor, float anchorX, float anchorY) {
        this.bitmapDescriptor = bitmapDescriptor;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public BitmapDescriptor getBitmapDescriptor() {
        return bitmapDescriptor;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }
}
