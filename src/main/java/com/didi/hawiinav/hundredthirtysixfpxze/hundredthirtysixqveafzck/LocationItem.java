package com.didi.hawiinav.hundredthirtysixfpxze.hundredthirtysixqveafzck;

import com.didi.map.outer.model.LatLng;

public class LocationItem extends NavElement {

    public LatLng position;

    public int type;

    /**
     * Starts at -1 until an index is assigned.
     */
    public int index = -1;

    public LocationItem() {
        super();
    }

    /**
     * Copies type and index from the source item.
     */
    public LocationItem(LocationItem pos) {
        super(pos);
        this.type = pos.type;
        this.index = pos.index;
    }

}
