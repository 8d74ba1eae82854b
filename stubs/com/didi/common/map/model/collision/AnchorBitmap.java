/*
 * Stand-in for the map kit's collision model (the map is a renderer): an icon of a collision marker
 * and where it is anchored.
 */
package com.didi.common.map.model.collision;

import com.didi.common.map.model.BitmapDescriptor;

public class AnchorBitmap {
    public final BitmapDescriptor descriptor;
    public final float anchorX;
    public final float anchorY;

    public AnchorBitmap(BitmapDescriptor descriptor, float anchorX, float anchorY) {
        this.descriptor = descriptor;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }
}
