package com.didi.map.outer.map;

/**
 * Plain stand-in for the map engine's padding settings (a renderer's): keeps the padding mode and the
 * side and bottom paddings (pixels) for the map and for navigation; draws nothing.
 */
public class MapPaddingSettings {
    private int paddingMode;
    private int sidePadding;
    private int bottomPadding;
    private int naviSidePadding;
    private int naviBottomPadding;

    public void setPaddingMode(int paddingMode) {
        this.paddingMode = paddingMode;
    }

    public int getPaddingMode() {
        return paddingMode;
    }

    public void setSidePadding(int sidePadding) {
        this.sidePadding = sidePadding;
    }

    public int getSidePadding() {
        return sidePadding;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public void setNaviSidePadding(int naviSidePadding) {
        this.naviSidePadding = naviSidePadding;
    }

    public void setNaviBottomPadding(int naviBottomPadding) {
        this.naviBottomPadding = naviBottomPadding;
    }
}
