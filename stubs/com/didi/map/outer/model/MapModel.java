package com.didi.map.outer.model;

/** Stand-in for the map engine's 3D model on the map (a renderer): an element that draws nothing. */
public abstract class MapModel implements MapElement {
}
