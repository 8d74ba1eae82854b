/*
 * Stand-in for the map kit's collision model (the map is a renderer): a collision marker's settings
 * as the kit takes them (its place, icons, order and collision kind).
 */
package com.didi.common.map.model.collision;

import com.didi.common.map.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RecordResult2 {
    public LatLng position;
    public final List<AnchorBitmap> anchorBitmaps = new ArrayList<>();
    public float zIndex;
    public int priority;
    public int type;
    public int collisionType;
    public boolean clickable = true;
    public boolean visible = true;
}
