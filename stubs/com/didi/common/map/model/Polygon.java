package com.didi.common.map.model;

import com.didi.common.map.Map;
import com.didi.common.map.element.MapElement;
import com.didi.common.map.internal.IMapElement;

/** Stand-in for the map kit's polygon on a map (the map is a renderer): keeps its settings, draws nothing. */
public class Polygon implements MapElement, IMapElement {
    private final Map map;
    private final String id;
    private final String tag;
    private final PolygonOptions options;
    private boolean visible = true;
    private int zIndex;

    public Polygon(Map map, String id, String tag, PolygonOptions options) {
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

    public PolygonOptions getOptions() {
        return options;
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
        this.zIndex = zIndex;
    }

    @Override
    public int getZIndex() {
        return zIndex;
    }
}
