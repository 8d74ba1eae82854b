package com.didi.common.map.model;

import java.util.List;

import com.didi.common.map.Map;
import com.didi.common.map.element.MapElement;
import com.didi.common.map.internal.IMapElement;

/** Stand-in for the map kit's line on a map (the map is a renderer): keeps its settings, draws nothing. */
public class Line implements MapElement, IMapElement {
    private final Map map;
    private final String id;
    private final String tag;
    private final LineOptions options;
    private boolean visible = true;

    public Line(Map map, String id, String tag, LineOptions options) {
        this.map = map;
        this.id = id;
        this.tag = tag;
        this.options = options;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    public LineOptions getOptions() {
        return options;
    }

    public void setPoints(List<LatLng> points) {
        options.setPoints(points);
    }

    public void setWidth(float width) {
        options.setWidth(width);
    }

    @Override
    public void remove() {
        if (map != null) {
            map.remove(this);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public boolean isEnabled() {
        return true;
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
