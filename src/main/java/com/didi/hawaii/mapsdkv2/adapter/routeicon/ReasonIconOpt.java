/*
 * Describes one reason icon drawn in a map bubble: which entry of a fixed table of asset paths to
 * show, a display size and, through the base class, a night flag. getResourcePaths turns these
 * into a string key.
 */
package com.didi.hawaii.mapsdkv2.adapter.routeicon;

import com.didi.hawaii.utils.BitmapUtil;
import com.didi.map.base.bubble.BaseBubbleBitmapOpt;

public class ReasonIconOpt extends BaseBubbleBitmapOpt {
    private static final String MAP_DIR = "map/";
    private static final String NIGHT_DIR = "map/night";
    private int iconIndex;
    private float iconSize = 50;
    private final String[] iconPaths = new String[]{
            MAP_DIR + "reason_not_left_3x.png", MAP_DIR + "reason_not_right_3x.png",
            MAP_DIR + "reason_not_straight_3x.png", MAP_DIR + "reason_not_turnaround_3x.png",
            MAP_DIR + "reason_road_closure_3x.png", MAP_DIR + "reason_not_pass_3x.png",
            MAP_DIR + "reason_control_3x.png", MAP_DIR + "reason_narrow_road.png", MAP_DIR + "reason_jolt.png"};

    public ReasonIconOpt(long id, String type) {
        super(type, id);
        // The default size of 50 is divided by BitmapUtil.fDensityXH once at construction;
        // setIconSize later replaces it without this division.
        iconSize = iconSize/BitmapUtil.fDensityXH;
    }

    @Override
    public String getFileName(int iconIndex) {
        // Zero-based lookup; an index outside 0..8 throws ArrayIndexOutOfBoundsException.
        return iconPaths[iconIndex];
    }

    public void setIconIndex(int iconIndex) {
        this.iconIndex = iconIndex;
    }

    public void setIconSize(float iconSize) {
        this.iconSize = iconSize;
    }


    public int getIconIndex() {
        return iconIndex;
    }

    public float getIconSize() {
        return iconSize;
    }

    @Override
    public String getResourcePaths() {
        // Two options give different strings whenever their base state, night flag or size differ.
        return super.toString() + "reason_icon" + isNight() + iconSize + "|";
    }
}
