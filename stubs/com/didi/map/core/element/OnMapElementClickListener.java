package com.didi.map.core.element;

/** Stand-in for the map engine's element click listener (a renderer, not rebuilt). */
public interface OnMapElementClickListener {
    void onElementClick(MapElement element);
}
