/*
 * Stand-in for the map engine (a renderer, not served by any registry): the order a marker is drawn in among the others.
 */
package com.didi.map.outer.model;

public enum RenderOrder {
    Default,
    Top,
    Bottom
}
