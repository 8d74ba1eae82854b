package com.didi.navi.core.model.traffic;

import com.didi.map.outer.model.LatLng;

/** A traffic event on the route: its id, kind, how it is told, its shape, the speed in it and the stretch it covers. */
public class TrafficEvent {
    public int eventId;
    public int eventType;
    public int informType;
    public int shapeType;
    public int speed;
    public int startIndex;
    public int endIndex;
    public LatLng startPoint;
    public LatLng endPoint;
}
