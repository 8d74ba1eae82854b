package com.didi.hawiinav.hundredthirtysixfpxze.model;

import com.didi.map.outer.model.LatLng;

public class LocationItem extends NavElement {

    public LatLng position;
    /** The heading at the point (degrees). */
    public float heading;

    public int type;

    /**
     * Starts at -1 until an index is assigned.
     */
    public int index = -1;

    /** A pass point's id, name and address as the route service gives them, and its shape index on the route. */
    public String uid;
    public String name;
    public String addr;
    public int coorIdx;

    public LocationItem() {
        super();
    }

    /**
     * Copies type, index, position, heading, id, name, address and shape index from the source item.
     */
    public LocationItem(LocationItem pos) {
        super(pos);
        this.type = pos.type;
        this.index = pos.index;
        this.position = pos.position;
        this.heading = pos.heading;
        this.uid = pos.uid;
        this.name = pos.name;
        this.addr = pos.addr;
        this.coorIdx = pos.coorIdx;
    }

}
