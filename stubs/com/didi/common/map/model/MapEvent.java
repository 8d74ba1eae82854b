package com.didi.common.map.model;

/** Stand-in for the map kit's map event (a renderer's): what the map tells its controllers happened. */
public class MapEvent {
}
