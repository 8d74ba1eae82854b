/*
 * Stand-in for the map engine (a renderer, not served by any registry): a group of overlays a
 * navigation map controller manages; no file calls a member of it.
 */
package com.didi.map.outer.model;

public class OverlayGroup {
}
