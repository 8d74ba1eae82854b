package com.didi.map.outer.model;

import java.util.List;

/**
 * Stand-in for the map engine's filled area settings under their hidden name: {@link PolygonOptions},
 * whose fill colour is hundredthirtysixfpxze and whose outline colour and points are hundredthirtysixqveafzck.
 */
public class hundredthirtysixcyndd extends PolygonOptions {

    public hundredthirtysixcyndd hundredthirtysixfpxze(int color) {
        fillColor(color);
        return this;
    }

    public hundredthirtysixcyndd hundredthirtysixqveafzck(int color) {
        strokeColor(color);
        return this;
    }

    public hundredthirtysixcyndd hundredthirtysixqveafzck(List<LatLng> points) {
        addAll(points);
        return this;
    }
}
