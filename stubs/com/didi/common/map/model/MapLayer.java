/*
 * Stand-in for the map kit (the map is a renderer): a layer of the map that a navigation draws on; no
 * file calls a member of it.
 */
package com.didi.common.map.model;

public class MapLayer {
}
