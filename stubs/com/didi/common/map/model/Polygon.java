package com.didi.common.map.model;

import com.didi.common.map.Map;

/** Stand-in for the map kit's polygon on a map (the map is a renderer): keeps its settings, draws nothing. */
public class Polygon extends ElementBase<PolygonOptions> {
    private int zIndex;

    public Polygon(Map map, String id, String tag, PolygonOptions options) {
        super(map, id, tag, options);
    }

    @Override
    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    @Override
    public int getZIndex() {
        return zIndex;
    }
}
