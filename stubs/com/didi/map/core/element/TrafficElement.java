package com.didi.map.core.element;

/** Stand-in for the map engine's drawn traffic element on the route (a renderer, not rebuilt). */
public class TrafficElement implements MapElement {
}
