package com.didi.sdk.map.mappoiselect.model;

/** A move of the pick-up pin: where to, of which kind, by which means, and whether it is the page's first. */
public class MapMoveInfo {
    public double lat;
    public double lng;
    public String type;
    public String method;
    public boolean isFirst;
}
