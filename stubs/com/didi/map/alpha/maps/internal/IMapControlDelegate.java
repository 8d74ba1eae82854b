/*
 * Stand-in for the map engine's map control contract (a renderer).
 */
package com.didi.map.alpha.maps.internal;

public interface IMapControlDelegate {
}
