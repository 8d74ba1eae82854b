package com.didi.common.map.model;

import java.util.List;

import com.didi.common.map.Map;

/** Stand-in for the map kit's line on a map (the map is a renderer): keeps its settings, draws nothing. */
public class Line extends ElementBase<LineOptions> {

    public Line(Map map, String id, String tag, LineOptions options) {
        super(map, id, tag, options);
    }

    public void setPoints(List<LatLng> points) {
        options.setPoints(points);
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public void setWidth(float width) {
        options.setWidth(width);
    }

    @Override
    public void setZIndex(int zIndex) {
        options.setZIndex(zIndex);
    }

    @Override
    public int getZIndex() {
        return options.getZIndex();
    }
}
