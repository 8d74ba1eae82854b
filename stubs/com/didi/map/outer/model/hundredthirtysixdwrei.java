package com.didi.map.outer.model;

import com.didi.map.outer.map.DidiMap;

import java.util.List;

/**
 * Stand-in for the map engine's filled area under its hidden names: {@link Polygon}, whose remove is
 * hundredthirtysixqveafzck and whose outline is hundredthirtysixseqtrsa.
 */
public class hundredthirtysixdwrei extends Polygon {
    public hundredthirtysixdwrei(DidiMap map, String id, PolygonOptions options) {
        super(map, id, options);
    }

    public void hundredthirtysixqveafzck() {
        remove();
    }

    public List<LatLng> hundredthirtysixseqtrsa() {
        return getPoints();
    }
}
