package com.didi.common.map.internal;

/** Stand-in for the map kit's element type: anything added to a map (marker, line). */
public interface IMapElement {
}
