package com.didi.common.map.model;

/** Stand-in for the map kit's border of a camera view (the map is a renderer): a type alone, no caller reads it. */
public class MapBorder {
}
