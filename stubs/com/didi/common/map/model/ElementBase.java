package com.didi.common.map.model;

import com.didi.common.map.Map;
import com.didi.common.map.element.MapElement;
import com.didi.common.map.internal.IMapElement;

/**
 * Stand-in for the map kit's element base (the map is a renderer): the map an element was added to,
 * its id, tag and options, shown or not; removing it takes it off the map. Draws nothing.
 */
abstract class ElementBase<O> implements MapElement, IMapElement {
    protected final Map map;
    protected final O options;
    private final String id;
    private final String tag;
    private boolean visible = true;

    ElementBase(Map map, String id, String tag, O options) {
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

    public O getOptions() {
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
}
