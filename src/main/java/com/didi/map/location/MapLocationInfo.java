package com.didi.map.location;

/**
 * A location as the navigation engine takes it: the map's navigation location with the altitude
 * before it, the direction, the route's name, the source and the turn ahead.
 */
public class MapLocationInfo extends NaviLocation {
    public double prevAltitude;
    public float direction;
    public String routeName;
    public String sourceName;
    public int turnIndex = -1;
}
