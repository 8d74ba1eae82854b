/*
 * A plain mutable holder for a rectangle's position and size plus a visibility flag, all set
 * through one constructor.
 */
package com.didi.nav.sdk.common.model.region;

public class RegionInfo {
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean visible;

    public RegionInfo(int x, int y, int width, int height, boolean visible) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.visible = visible;
    }
}
