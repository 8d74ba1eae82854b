package com.didi.hawiinav.outer.navigation.bubble;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;

import java.util.List;

/**
 * The art of one side of a space-time safety bubble: its corner background and icon files, which
 * corner it is, day or night, and where the icon sits on the background.
 */
public class SpaceTimeSafetyBitmapOpt extends BaseBubbleBitmapOpt {
    private final int type;
    private int markIndex;
    private boolean night;
    private int[] combineOffset;

    public SpaceTimeSafetyBitmapOpt(long bubbleId, String loaderId, int type) {
        super(loaderId, bubbleId);
        this.type = type;
    }

    public void setMarkIndex(int markIndex) {
        this.markIndex = markIndex;
    }

    @Override
    public void setNight(boolean night) {
        this.night = night;
    }

    public void setFileNams(List<String> names) {
        fileNames.clear();
        fileNames.addAll(names);
    }

    public void setCombineOffset(int x, int y) {
        combineOffset = new int[]{x, y};
    }

    public int[] getCombineOffset() {
        return combineOffset;
    }

    @Override
    public String getResourcePaths() {
        return super.toString() + type + "_" + markIndex + "_" + night + "|";
    }
}
