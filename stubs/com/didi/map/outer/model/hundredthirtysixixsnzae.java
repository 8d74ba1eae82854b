package com.didi.map.outer.model;

import com.didi.map.outer.map.DidiMap;

/**
 * Stand-in for the map engine's marker under its hidden names: {@link Marker}, whose click listener
 * is set by hundredthirtysixqveafzck.
 */
public class hundredthirtysixixsnzae extends Marker {
    public hundredthirtysixixsnzae(DidiMap map, String id, MarkerOptions options) {
        super(map, id, options);
    }

    public void hundredthirtysixqveafzck(DidiMap.hundredthirtysixrcluprusf listener) {
        setOnMarkerClickListener(listener);
    }
}
