package com.didi.common.map.internal;

/** Stand-in for the map kit's element type (part of the map renderer): anything added to a map (marker, line). */
public interface IMapElement {
}
