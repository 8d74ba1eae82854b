/*
 * Plain stand-in for the map engine's controller (a renderer): it keeps where the map's logo and
 * scale are drawn.
 */
package com.didi.map.outer.map;

public class MapController {
    private int logoAndScaleBottomMargin;

    public void setLogoAndScaleBottomMargin(int margin) {
        this.logoAndScaleBottomMargin = margin;
    }

    public int getLogoAndScaleBottomMargin() {
        return logoAndScaleBottomMargin;
    }
}
