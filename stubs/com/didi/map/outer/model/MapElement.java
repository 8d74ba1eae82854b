package com.didi.map.outer.model;

/** Stand-in for the map engine's element type: anything added to a map. */
public interface MapElement {
    String getId();

    void remove();
}
