package com.didi.map.core.element;

/** Stand-in for the map engine's traffic bubble over the route (a renderer, not rebuilt): an element the engine hands back when clicked. */
public class TrafficBubble implements MapElement {
}
