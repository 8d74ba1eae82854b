package com.didi.common.map.model.overlay;

import com.didi.common.map.element.MapElement;

/** Stand-in for the map kit's 3D model on the map (the map is a renderer): an element that draws nothing. */
public abstract class MapModel implements MapElement {
}
