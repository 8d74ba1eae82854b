package com.didi.navi.outer.navigation;

import android.graphics.Bitmap;

import com.didi.map.outer.model.LatLng;

/** The lanes ahead as the engine gives them: where they start, their flags and picture. */
public class LaneInfo {
    public int startIndex;
    public LatLng mapPoint;
    public String flag;
    public String lane;
    public Bitmap laneBitmap;
    public int laneCount;
    public int emptyCount;
}
