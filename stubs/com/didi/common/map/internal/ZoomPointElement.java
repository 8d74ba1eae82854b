/*
 * Stand-in for the map kit (the map is a renderer): a map element the camera keeps in view when it
 * zooms to a route; no file calls a member of it.
 */
package com.didi.common.map.internal;

public interface ZoomPointElement {
}
