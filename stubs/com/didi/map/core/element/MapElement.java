package com.didi.map.core.element;

/** Stand-in for the map engine's drawn element (a renderer, not rebuilt): what the engine hands back when one is clicked. */
public interface MapElement {
}
