package com.didi.map.outer.model;

import com.didi.map.outer.map.DidiMap;

/** Stand-in for the map engine's line under its hidden names: {@link Polyline}, whose remove is hundredthirtysixkfhbxuvo. */
public class hundredthirtysixjmwytv extends Polyline {
    public hundredthirtysixjmwytv(DidiMap map, String id, PolylineOptions options) {
        super(map, id, options);
    }

    public void hundredthirtysixkfhbxuvo() {
        remove();
    }
}
