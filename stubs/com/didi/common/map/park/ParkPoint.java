package com.didi.common.map.park;

/** Stand-in for the map kit's point of a drawn park route (the map is a renderer): a type alone, no caller reads it. */
public class ParkPoint {
}
