package com.didi.map.core.element;

/** Stand-in for the map engine's clicked element (a renderer's hit result). */
public class MapClickElement {
}
