package com.didi.map.core.element;

import com.didi.map.outer.model.LatLng;

/**
 * Stand-in for the map engine's traffic bubble over the route (a renderer, not rebuilt): an element the
 * engine hands back when clicked, with the traffic event it tells of (its id, type and place).
 */
public class TrafficBubble implements MapElement {
    private final long eventId;
    private final int type;
    private final LatLng position;

    public TrafficBubble() {
        this(0L, 0, null);
    }

    public TrafficBubble(long eventId, int type, LatLng position) {
        this.eventId = eventId;
        this.type = type;
        this.position = position;
    }

    public long getEventId() {
        return eventId;
    }

    public int getType() {
        return type;
    }

    public LatLng getPosition() {
        return position;
    }
}
